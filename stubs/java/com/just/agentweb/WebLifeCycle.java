// Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb, not on Maven Central).
package com.just.agentweb;

/** Forwards the page's lifecycle to the WebView. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
