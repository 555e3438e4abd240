// Stand-in for AgentWeb (com.just.agentweb), which is not on Maven Central. It keeps the builder
// chain the app calls (with / setAgentWebParent / useDefaultIndicator / setWebViewClient /
// setWebView / createAgentWeb / ready / go): the WebView (the given one or a new one) is added to
// the parent with JavaScript and DOM storage on, a thin progress bar is shown while a page loads,
// and go() loads the URL. A URL on the app's server host is sent to the host of the "app.server"
// system property when it is set, the setting that points the app at a local server.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    /** The hosts the app names for its server, which the "app.server" setting replaces. */
    static final java.util.List<String> SERVER_HOSTS =
            java.util.Arrays.asList("api.service.example", "server.example", "page.example", "app.example");

    private final WebView webView;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        WebView view = builder.webView != null ? builder.webView : new WebView(builder.activity);
        webView = view;
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.webViewClient != null) view.setWebViewClient(builder.webViewClient);

        FrameLayout frame = new FrameLayout(builder.activity);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicator) {
            ProgressBar bar = new ProgressBar(builder.activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setVisibility(View.GONE);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * builder.activity.getResources().getDisplayMetrics().density)));
            view.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView v, int progress) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        builder.parent.addView(frame, builder.layoutParams);

        webCreator = () -> webView;
        webLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) parent.removeView(frame);
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * With the system property "app.server" set (e.g. http://127.0.0.1:8123), a URL whose host is
     * the app's server gets that scheme, host and port; its path and query are kept.
     */
    static String applyServerSetting(String url) {
        String server = System.getProperty("app.server");
        if (url == null || server == null || server.isEmpty()) return url;
        Uri uri = Uri.parse(url);
        if (!SERVER_HOSTS.contains(uri.getHost())) return url;
        Uri target = Uri.parse(server);
        String authority = target.getEncodedAuthority();
        return uri.buildUpon().scheme(target.getScheme()).encodedAuthority(authority).build().toString();
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private android.webkit.WebViewClient webViewClient;
        private WebView webView;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView view) {
            webView = view;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * This does nothing here, because the settings and views were already applied in
         * createAgentWeb(). AgentWeb, by contrast, applies its web settings in ready().
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the URL (after the "app.server" setting) and gives the AgentWeb. */
        public AgentWeb go(String url) {
            String target = applyServerSetting(url);
            if (target != null) agentWeb.webView.loadUrl(target);
            return agentWeb;
        }
    }
}
