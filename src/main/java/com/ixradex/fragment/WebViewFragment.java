/*
 * Inflates the web layout, sets the header title from the pool value under Keys.WEB_TITLE and
 * loads the url under Keys.WEB_URL. Subclasses such as AboutFragment put both values before
 * calling super.onCreateView.
 */
package com.ixradex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.ExiuWebView;

/**
 * Shows the page at Keys.WEB_URL under the title Keys.WEB_TITLE (see launchWeb).
 */
public class WebViewFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exiu_sysytem_msg_detail, container, false);
		// get reads the shared pool by key, and both values are cast to String.
		initHeader((ExiuViewHeader1) view.findViewById(R.id.msgheader), (String) get(Keys.WEB_TITLE));
		((ExiuWebView) view.findViewById(R.id.webview)).loadUrl((String) get(Keys.WEB_URL));
		return view;
	}
}
