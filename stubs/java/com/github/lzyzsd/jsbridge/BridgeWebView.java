// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge), which is only on JitPack,
// not on Maven Central. The app registers no JavaScript handlers, so this is a WebView with
// JavaScript on; BridgeWebViewClient consumes the bridge's own yy:// message URLs.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Unlike JsBridge's BridgeWebView, neither constructor installs a BridgeWebViewClient.
 */
public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
