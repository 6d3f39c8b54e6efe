package com.ixradex.fragment.owner.store;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.acr.store.StoreDetailFragment;

/** The store's 简介 tab under the owner's name: the same screen. */
public class OwnerStoreDetailFragment extends StoreDetailFragment {

	public OwnerStoreDetailFragment() {
	}

	public OwnerStoreDetailFragment(BaseFragment storeMainFragment) {
		super(storeMainFragment);
	}
}
