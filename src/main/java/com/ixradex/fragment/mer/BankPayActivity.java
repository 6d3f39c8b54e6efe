package com.ixradex.fragment.mer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the bank (UnionPay) pay page that the server built, given as the "BankPayInfo" extra.
 */
public class BankPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The page submits its form by script; the bank's pages stay in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("BankPayInfo"), "text/html", "utf-8", null);
        setContentView(webView);
    }
}
