/*
 * Shows one web page in a title-barred screen, using AgentWeb over a JsBridge BridgeWebView whose
 * navigation goes through PayAwareWebViewClient. onRestoreState copies the URL, title and
 * back-button flags from the extras into fields that initView then reads. So it must run before
 * initView. initView sets up the title bar, may delay the back controls by three seconds, and
 * starts loading. Back presses and the title-bar arrow share handleBack, which steps back through
 * web history before finishing. Pause, resume and destroy are forwarded to the AgentWeb lifecycle.
 */
package com.tornebex.thermometer.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import com.tornebex.thermometer.R
import com.tornebex.thermometer.databinding.ActivityWebBinding
import com.tornebex.thermometer.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.welsalix.databinding.delegate.viewBindings
import com.welsalix.databinding.page.DataBindingConfig
import app.ext.clickNoRepeat

class WebActivity : BaseActivity() {
    private val dataBinding: ActivityWebBinding by viewBindings()
    private var agentWeb: AgentWeb? = null
    private var title: String? = null
    private var showBack: Boolean = false
    private var url: String? = null
    private var showBackDelay: Boolean = false

    /**
     * The same lazily created view is passed to AgentWeb and wrapped by bridgeWebViewClient, so
     * the bridge and the page act on one WebView.
     */
    private val bridgeWebView: BridgeWebView by lazy {
        BridgeWebView(context)
    }
    /**
     * Internal so PayAwareWebViewClient can forward page-finished and URL-loading calls to it.
     */
    internal val bridgeWebViewClient: BridgeWebViewClient by lazy {
        BridgeWebViewClient(bridgeWebView)
    }
    private val webViewClient: PayAwareWebViewClient by lazy {
        PayAwareWebViewClient(this)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_web)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        url = getStringExtra(URL_KEY)
        // The defaults passed are DEFAULT_TITLE, a visible back button, and no delay.
        title = getString(TITLE_KEY, DEFAULT_TITLE)
        showBack = getBoolean(SHOW_BACK_KEY, true)
        showBackDelay = getBoolean(SHOW_BACK_DELAY_KEY, false)
    }

    override fun onBackPressed() {
        // While the delay is pending, the system back key does nothing. The timer in initView
        // clears the flag after 3000 ms.
        if (showBackDelay) return
        handleBack()
    }

    override fun initView(view: View?) {
        // Keeps only the text before the first dash: "Help-Order" becomes "Help", while "Help"
        // stays as is. A null title stays null.
        val newTitle = title?.let {
            if (it.contains("-")) {
                it.split("-")[0]
            } else {
                title
            }
        }

        dataBinding.webTitleBar.setTvTitle { text = newTitle }
        dataBinding.webTitleBar.setIvLeft { isVisible = showBack && !showBackDelay }

        dataBinding.webIvClose.apply {
            isVisible = showBack && !showBackDelay
        }
        // Back and close start hidden and appear after 3000 ms. Clearing showBackDelay at that
        // point re-enables onBackPressed.
        if (showBack && showBackDelay) {
            postDelayed({
                dataBinding.webTitleBar.setIvLeft {
                    isVisible = true
                }
                dataBinding.webIvClose.apply {
                    isVisible = true
                }
                showBackDelay = false
            }, 3000L)
        }

        // agentWeb stays null until this runs, which is why handleBack and the lifecycle methods
        // use null-safe access.
        agentWeb = AgentWeb
            .with(this)
            .setAgentWebParent(
                dataBinding.webContainer,
                LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator()
            .setWebViewClient(webViewClient)
            .setWebView(bridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) =
        super.statusBarConfig {
            statusBarDarkFont(true)
        }

    override fun initEvent() {
        val isNavigateUp = false
        dataBinding.webTitleBar.apply {
            setIvLeft {
                clickNoRepeat {
                    // The arrow uses the same history-first logic as the system back key.
                    handleBack()
                    if (isNavigateUp) {
                        Navigation.findNavController(this).navigateUp()
                    }
                }
            }
        }
        // Close finishes the activity at once, skipping any web history.
        dataBinding.webIvClose.clickNoRepeat {
            ActivityUtils.finishActivity(this@WebActivity)
        }
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun initObserver() {
    }

    private fun handleBack() {
        // Returns without doing anything if the web view has not been created yet.
        with(agentWeb ?: return) {
            when {
                // With history A→B, the first back returns to A. The next back finishes the
                // activity.
                webCreator.webView.canGoBack() -> webCreator.webView.goBack()
                else -> ActivityUtils.finishActivity(this@WebActivity)
            }
        }
    }

    /**
     * Callers must put their extras under these keys for onRestoreState to find them.
     */
    companion object {
        const val TITLE_KEY = "WEB_TITLE"
        const val SHOW_BACK_KEY = "WEB_SHOW_BACK"
        const val URL_KEY = "WEB_URL"
        const val SHOW_BACK_DELAY_KEY = "WEB_SHOW_BACK_DELAY"

        const val DEFAULT_TITLE = "常见问题"
        const val LEGAL_DOC_TITLE = "《隐私政策与使用条款》"
    }
}
