/*
 * Routes web page navigation for WebActivity: URLs for the WeChat and Alipay payment schemes are
 * opened as external intents, and all other URLs and page-finished events are forwarded to the
 * activity's bridgeWebViewClient. A failing bridge call falls back to the AgentWeb default. Any
 * SSL error cancels the load.
 */
package com.tornebex.thermometer.ui.activities

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.just.agentweb.WebViewClient

class PayAwareWebViewClient(private val activity: WebActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.bridgeWebViewClient.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // If request is null, the null url's toString() yields the text "null", which matches
        // neither payment prefix and goes to the bridge client.
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // 拦截微信
        if (url?.startsWith("weixin://wap/pay?") == true) {
            // A false result from startActivity is taken to mean no app can handle the intent, so
            // a toast is shown; the URL is consumed either way.
            if (!ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
                activity.showToast("未检测到微信客户端，请安装后重试。")
            }
            return true
        }

        // 拦截支付宝
        if (url?.startsWith("alipays:") == true || url?.startsWith("alipay") == true) {
            // Both branches return true, so the WebView never tries to load an Alipay scheme URL
            // itself.
            if (!ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
                activity.showToast("未检测到支付宝客户端，请安装后重试。")
                return true
            }
            return true
        }

        // 默认
        return try {
            // Lets the JS bridge handle its own message URLs; if that call throws, the AgentWeb
            // base client decides instead.
            activity.bridgeWebViewClient.shouldOverrideUrlLoading(view, url)
        } catch (e: Exception) {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling on every SSL error means pages with certificate problems never load.
        handler?.cancel()
    }
}
