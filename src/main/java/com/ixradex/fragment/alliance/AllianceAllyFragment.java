/*
 * Reuses StoreMainFragment's store screen for an ally in an alliance. Only onCreateView changes:
 * it copies the caller's model from VIEW_MODEL into Keys.StoreDetailModel, then lets the inherited
 * method build the screen.
 */
package com.ixradex.fragment.alliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.acr.store.StoreMainFragment;

/**
 * 盟友详情: the ally's store (VIEW_MODEL, a StoreViewModel) shown as the store screen shows it.
 */
public class AllianceAllyFragment extends StoreMainFragment {
	public static final String VIEW_MODEL = genkey(AllianceAllyFragment.class, "view_model");
	public static final String IPROCESS_DONE = genkey(AllianceAllyFragment.class, "iprocess_done");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The copy must come before super.onCreateView, so the value is already in the pool when
		// the inherited screen is built.
		put(Keys.StoreDetailModel, get(VIEW_MODEL));
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
