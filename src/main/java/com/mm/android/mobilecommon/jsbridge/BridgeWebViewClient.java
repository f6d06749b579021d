package com.mm.android.mobilecommon.jsbridge;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of a BridgeWebView: bridge calls are taken out of page navigation and handed to
 * the view's handlers; every other URL loads as usual.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;
    protected final Context context;

    public BridgeWebViewClient(BridgeWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webView.dispatchUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
