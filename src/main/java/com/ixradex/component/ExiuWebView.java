package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that runs JavaScript and opens links inside itself.
 */
public class ExiuWebView extends WebView {

	public ExiuWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}

	public void load(String url) {
		loadUrl(url);
	}
}
