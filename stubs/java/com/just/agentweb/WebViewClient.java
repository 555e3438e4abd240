// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not on Maven Central). A plain
// android.webkit.WebViewClient that the app subclasses and AgentWeb installs on its WebView.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
