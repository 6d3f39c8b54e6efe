/*
 * Sets the title and chooses the platform url for the running app, then lets WebViewFragment load
 * that page.
 */
package com.ixradex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.model.enums.TerminalSource;

/**
 * 关于我们: the running role's about page.
 */
public class AboutFragment extends WebViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both values are put before super.onCreateView, because WebViewFragment reads them there.
		put(Keys.WEB_TITLE, "关于我们");
		// Store, parts store and expert apps each get their own url. Any other Const.APP falls
		// back to OwnerPlatform.
		put(Keys.WEB_URL, Const.APP == TerminalSource.Android_Store ? Const.URL.MerPlatform
				: Const.APP == TerminalSource.Android_AcrStore ? Const.URL.AcrPlatform
				: Const.APP == TerminalSource.Android_Expert ? Const.URL.ExpPlatform : Const.URL.OwnerPlatform);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
