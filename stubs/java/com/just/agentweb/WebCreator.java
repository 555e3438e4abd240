// Stand-in for AgentWeb's WebCreator (com.just.agentweb, not on Maven Central).
package com.just.agentweb;

import android.webkit.WebView;

/** Gives the WebView that AgentWeb placed in its parent. */
public interface WebCreator {
    WebView getWebView();
}
