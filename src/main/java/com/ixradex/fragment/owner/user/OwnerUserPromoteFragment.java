/*
 * Pools the web title and URL, then lets WebViewFragment build the page from them.
 */
package com.ixradex.fragment.owner.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.fragment.WebViewFragment;

/**
 * 专属推广 / 专属链接 (the pooled "title"): the user's own promotion page.
 */
public class OwnerUserPromoteFragment extends WebViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back to 专属推广 when no "title" is pooled.
		put(Keys.WEB_TITLE, get("title") == null ? "专属推广" : get("title"));
		// The current user's id is appended directly to the promotion URL constant.
		put(Keys.WEB_URL, Const.URL.PROMOTION + Const.USER.getUserId());
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
