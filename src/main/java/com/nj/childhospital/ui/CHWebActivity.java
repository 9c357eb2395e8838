/*
 * Loads the "url" extra in a WebView with JavaScript on, titled by the "title" extra.
 */
package com.nj.childhospital.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nj.childhospital.R;

/**
 * Shows the "url" extra in a WebView under the "title" extra.
 */
public class CHWebActivity extends CHBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_web);
        setTitles(getIntent().getStringExtra("title"));
        WebView webView = findView(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
