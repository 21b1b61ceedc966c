/*
 * Opens the page named by the intent's "url" extra in a JavaScript-enabled WebView, inside the
 * Up-arrow toolbar screen that TelaComVoltar sets up.
 */
package com.qualafen.appradiodesejogospel.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualafen.appradiodesejogospel.R;

public class ActivitySite extends TelaComVoltar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewComVoltar(R.layout.activity_site);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The drawer's site, privacy and social items put the address in this extra, as
        // MainActivityTest checks.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
