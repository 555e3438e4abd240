/*
 * Runs the app's splash flow: on first launch it shows a privacy consent panel, and once consent
 * exists it initialises analytics, the HTTP client and crypto, requests storage, phone and
 * location permissions, then fetches an ad switch and the app config. A counter local to the
 * permission callback holds back showSplashAd until both network callbacks have returned, so the
 * ad is requested only after AppConfig.isShowAd and AppState.appConfig have been set. Load
 * failure, render failure, disabled loading, ad close and an AppState that is not ready all end in
 * navigateToMain, which starts MainActivity. Consent is stored in AppSettings.isFirstEnterApp,
 * which only the agree button clears.
 */
package com.tornebex.thermometer.ui.activities

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.isVisible
import com.android.paoapp6.crypto.CryptoHelper
import com.anythink.core.api.ATMediationRequestInfo
import com.anythink.network.toutiao.TTATRequestInfo
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.stringCallback
import com.tornebex.common.utils.PermissionHelper
import com.tornebex.common.utils.UMConfig
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.app.config.Config
import com.tornebex.thermometer.common.data.bean.AppConfigResponse
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.data.repository.DataRepository
import com.tornebex.thermometer.databinding.ActivitySplashBinding
import com.tornebex.thermometer.helper.AdHelper
import com.tornebex.thermometer.helper.showSplashAd
import com.tornebex.thermometer.ui.base.BaseActivity
import com.tornebex.topon.views.SplashAdLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar
import com.hjq.permissions.Permission
import com.welsalix.databinding.delegate.viewBindings
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.integration.gson.GsonFactory
import app.config.AppConfig
import executor.Executors
import app.ext.clickNoRepeat
import com.google.gson.reflect.TypeToken
import privacy.PrivacyGuard
import app.config2.AppState
import web.WebViewActivity
import java.net.Proxy

class SplashActivity : BaseActivity() {

    private val dataBinding: ActivitySplashBinding by viewBindings()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_splash)
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(view: View?) {
        // Copied before showPrivacy runs because the agree button sets isFirstEnterApp to false,
        // after which it no longer marks a first launch.
        AppSettings.isShowInsertAdFirst = AppSettings.isFirstEnterApp
        showPrivacy()
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    private fun showPrivacy() {
        // Returning users skip the consent panel and go straight into the same showAd path that
        // the agree button leads to.
        if (!AppSettings.isFirstEnterApp) {
            showAd()
            return
        }

        dataBinding.splashIncludePrivacy.apply {
            splashPrivacyCl.isVisible = true
            val appName = CommonConfig.appName
            // 欢迎使用xxx
            SpanUtils.with(tvWelcome)
                .append("欢迎使用\n$appName").create()

            // 首行缩进2个中文字符的距离
            val spaceWidth = tvPrompt.textSize.toInt() * 2
            // 隐私政策和你的使用
            // 为了给您提供精准的当前温度信息与更优质的服务，${appName}将会使用您的以下信息。请在使用前阅读并同意
            // 《隐私政策与用户协议》
            // ，若选择不同意，将无法使用我们的产品与服务。
            SpanUtils.with(tvPrompt)
                .append("感谢您使用${appName}APP！\n")
                .append("为了给您提供精准的当前温度信息与更优质的服务，${appName}将会使用您的以下信息。请在使用前阅读并同意")
                .setLeadingMargin(spaceWidth, 0)
                .append("《隐私政策与用户协议》")
                .setClickSpan(PrivacyPolicySpan())
                .append("，若选择不同意，将无法使用我们的产品与服务。")
                .create()

            // Agreeing clears isFirstEnterApp so later launches take the early return in
            // showPrivacy, then continues exactly as a returning user would.
            splashPrivacyTvAgree.clickNoRepeat {
                //同意隐私协议
                AppSettings.isFirstEnterApp = false
                showAd()
            }

            // Disagreeing only shows a toast; the panel stays visible and no SDK, permission or
            // network step runs.
            splashPrivacyTvDisAgree.clickNoRepeat {
                //不同意
                showToast("需要您的同意后才可继续使用${appName}")
            }
        }
    }

    private fun showAd() {
        // Placed before initApp so the privacy sentry is told about consent and started before
        // analytics, HTTP and crypto are initialised.
        if (Config.usePrivacySentry) {
            with(PrivacyGuard.Sentry) {
                onPrivacyAgreed()
                start()
            }
        }

        dataBinding.includeAd.apply {
            splashAdCl.isVisible = true
            // The ad container and the consent panel share the screen, so the panel is hidden as
            // the ad area is shown.
            dataBinding.splashIncludePrivacy.splashPrivacyCl.isVisible = false

            initApp()
            requestPermission {
                var requestCount = 0

                // 广告开关与应用配置都请求完成后再展示开屏广告
                fun tryShowSplashAd() {
                    // Pre-increment makes the first completion reach 1 and return, and the second
                    // reach 2 and show the ad; each of adSwitch and appConfig must call this
                    // exactly once or the ad is never shown or is shown twice.
                    if (++requestCount < 2) return
                    showSplashAd(splashAdFlAd)
                }

                adSwitch { tryShowSplashAd() }
                appConfig { tryShowSplashAd() }
            }
        }
    }

    /**
     * Initialises in the order analytics, HTTP client, crypto; showAd calls this before requesting
     * permissions.
     */
    private fun initApp() {
        initUmeng()
        initHttp()
        CryptoHelper.init(application, Config.channel)
    }

    private fun requestPermission(callback: () -> Unit = {}) {
        // The location lookup runs only if at least one location permission was granted, but
        // callback runs whatever was granted or denied, so a refusal never stops the splash flow.
        PermissionHelper.builder(this)
            .addPermissions(
                *Permission.Group.STORAGE,
                Permission.READ_PHONE_STATE,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
            .request { grantedList, _, _, _ ->
                if (grantedList.contains(Permission.ACCESS_COARSE_LOCATION) ||
                    grantedList.contains(Permission.ACCESS_FINE_LOCATION)
                ) {
                    requestLocation()
                }
                callback()
            }
    }

    private fun requestLocation() {
        LocationHelper.instance.requestLocation(this)
    }

    private fun showSplashAd(layout: SplashAdLayout) {
        // When AppState is not ready the ad SDK is never initialised and the user goes straight to
        // the main screen.
        if (!AppState.isReady) {
            navigateToMain()
            return
        }

        // Called here rather than in initApp, so the ad SDK starts only when AppState is ready.
        initAdSdk()
        val requestInfo: ATMediationRequestInfo = TTATRequestInfo(
            "YOUR_TT_APP_ID",
            "YOUR_TT_SPLASH_PLACEMENT_ID",
            true
        )
        requestInfo.setAdSourceId("YOUR_AD_SOURCE_ID")
        // Only a successful render keeps the user on the splash screen, with the status bar
        // hidden; every other listed outcome, including the user closing the ad, leads to the main
        // screen.
        layout.showSplashAd(this, requestInfo) {
            onAdRenderSuc {
                //广告渲染成功，隐藏状态栏
                hideStatusBar()
            }
            onAdLoadFail {
                navigateToMain()
            }
            onAdRenderFail {
                navigateToMain()
            }
            onAdDisableLoad {
                navigateToMain()
            }
            onAdClose {
                navigateToMain()
            }
        }
    }

    /**
     * Single exit point used by every ad outcome; it only delegates to jumpToMain.
     */
    private fun navigateToMain() {
        jumpToMain()
    }

    private fun jumpToMain() {
        navigate {
            ActivityUtils.startActivity(
                Intent(context, MainActivity::class.java)
            )
        }
    }

    /**
     * On a failed request the last cached value AppSettings.isLastShowAd is reused; on success a
     * "show" value of 1 enables ads and is cached for the next failure, while 0 or a missing key
     * gives false because optInt returns 0. callback runs on both branches.
     */
    private fun adSwitch(callback: () -> Unit) {
        DataRepository.instance
            .isShowAd(stringCallback(false) {
                onResult { result ->
                    if (!result.isSuccess()) {
                        AppConfig.isShowAd = AppSettings.isLastShowAd
                    } else {
                        // A successful result with no JSON object leaves AppConfig.isShowAd
                        // unchanged.
                        result.getJSONObj()?.let { json ->
                            val isShowAd = json.optInt("show") == 1
                            AppSettings.isLastShowAd = isShowAd
                            AppConfig.isShowAd = isShowAd
                        }
                    }
                    callback()
                }
            })
    }

    private fun appConfig(callback: () -> Unit) {
        DataRepository.instance
            .getAppConfig(stringCallback(false) {
                onResult { result ->
                    val data = result.data
                    // response stays null when data is null or Gson throws, and in both cases the
                    // earlier AppState.appConfig is kept; callback still runs so the splash
                    // counter advances.
                    var response: AppConfigResponse? = null
                    if (data != null) {
                        try {
                            val type = object : TypeToken<AppConfigResponse>() {}.type
                            response = GsonFactory.gson.fromJson(data, type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (response != null) {
                        AppState.appConfig = response
                    }
                    LogUtils.dTag("jdoe", "appConfig:${AppState.appConfig}")
                    callback()
                }
            })
    }

    private fun initAdSdk() {
        AdHelper.initTopOn()
    }

    private fun initUmeng() {
        UMConfig.init(
            Config.umAppKey,
            Config.channel,
            isDebug = false
        )
    }

    /**
     * Read, write and connect timeouts are each 10 * 1000L = 10000 ms, failed requests are retried
     * twice, callbacks are delivered on the main-thread executor so the onResult blocks above run
     * on the UI thread, and Proxy.NO_PROXY ignores any system proxy.
     */
    private fun initHttp() {
        FlyHttp.getInstance()
            .setBaseUrl("https://api.service.example/")
            .setReadTimeOut(10 * 1000L)
            .setWriteTimeOut(10 * 1000L)
            .setConnectTimeout(10 * 1000L)
            .setRetryCount(2)
            .setCallbackExecutor(Executors.get().getMainThreadExecutor())
            .setPrintEnable(false)
            .setOkHttpProxy(Proxy.NO_PROXY)
    }

    /**
     * Attached to the policy link text in tvPrompt; a click opens the policy page in
     * WebViewActivity with its own title string.
     */
    private class PrivacyPolicySpan : ClickableSpan() {

        override fun onClick(widget: View) {
            val title = "《隐私政策与使用条款》"
            WebViewActivity.start(
                "https://api.service.example/coin/static/private_temp.html",
                title
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the default link styling, including the underline, is not
            // applied and only the colour comes from the resource.
            ds.color = getColorFromRes(R.color.color_007AFF)
        }
    }
}
