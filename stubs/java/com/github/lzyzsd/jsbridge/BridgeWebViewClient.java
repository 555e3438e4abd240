// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, JitPack only). The
// bridge's messages arrive as yy:// URLs; with no handlers registered in the app they are consumed
// and dropped. Every other URL is left to the WebView to load.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String YY_SCHEMA = "yy://";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith(YY_SCHEMA);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Unlike JsBridge, which injects its bridge script when a page finishes, nothing is
        // injected here.
        super.onPageFinished(view, url);
    }
}
