/*
 * Wraps the Umeng analytics and social SDKs behind one object. init must run first: it sets the
 * shared initialized flag, and most other methods check it and do nothing or return false until
 * then. doOauthVerify asks the share API for a platform's user info. It routes the listener events
 * to a ShareCallbacks built from a caller lambda. getOaid caches the OAID in AppPrefs. The
 * lifecycle helpers forward activity results, saved state, release and page start and end to the
 * SDK.
 */
package com.tornebex.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.umeng.UMPlatform
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject

object UMConfig {
    @JvmField
    var initialized: Boolean = false

    /**
     * Same check as reading initialized directly, but it also logs an error when init has not run.
     */
    fun isInitialized(): Boolean {
        if (!initialized) {
            LogUtils.eTag("UMConfig", "Config is not init，u should call init first!")
            return false
        }
        return true
    }

    /**
     * The trailing lambda runs at once against a fresh ShareCallbacks, so handlers are registered
     * by calling onStart, onComplete, onError or onCancel inside it.
     */
    fun doOauthVerify(
        activity: Activity,
        platform: UMPlatform = UMPlatform.WECHAT,
        reAuth: Boolean = false,
        onAuthCallback: ShareCallbacks.() -> Unit = {}
    ) {
        if (!isInitialized()) return
        // 授权callbacks包装类
        var callbacks: ShareCallbacks? = ShareCallbacks().apply(onAuthCallback)

        if (reAuth) {
            // Re-auth drops the stored authorization, blocks the calling thread for 200 ms, then
            // sets a config that forces authorization when user info is fetched.
            UMShareAPI.get(activity).deleteOauth(activity, platform.thirdParty, null)
            Thread.sleep(200)
            val config = UMShareConfig()
                .apply { isNeedAuthOnGetUserInfo(true) }
            UMShareAPI.get(activity).setShareConfig(config)
        }

        // The listener captures the nullable callbacks variable shared by all four events.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.thirdParty, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA?) {
                callbacks?.onStart?.invoke(share_media)
            }

            /**
             * @desc 授权完成
             *
             * @param map 返回授权数据
             */
            override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {
                callbacks?.onComplete?.invoke(share_media, i, map)
                // Clearing after a terminal event drops any later event and releases the caller's
                // lambdas; onStart does not clear, since completion, error or cancel should
                // follow.
                callbacks = null
            }

            /**
             * @desc 授权失败
             */
            override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
                callbacks?.onError?.invoke(share_media, i, throwable)
                callbacks = null
            }

            override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                callbacks?.onCancel?.invoke(share_media, i)
                callbacks = null
            }
        })
    }

    /**
     * 获取友盟的 设备ID 和 Mac 地址
     */
    val deviceInfoJson: String
        get() {
            // Computed again on every access. If a lookup throws, it and any slot after it stay
            // null, so when getMac fails only device_id is filled.
            val deviceInfo = arrayOfNulls<String>(2)
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(Utils.getApp())
                deviceInfo[1] = DeviceConfig.getMac(Utils.getApp())
            } catch (e: Exception) {
                // 获取失败的项保持为空
            }
            return JSONObject().apply {
                // JSONObject.put with a null value removes the key, so a failed lookup leaves that
                // key out of the string rather than writing null.
                put("device_id", deviceInfo[0])
                put("mac", deviceInfo[1])
            }.toString()
        }

    /**
     * Returns a non-blank cached OAID at once; otherwise block runs when the SDK's callback fires.
     */
    fun getOaid(block: (String) -> Unit) {
        if (AppPrefs.getUmOaid().isNotBlank()) {
            block(AppPrefs.getUmOaid())
            return
        }
        try {
            UMConfigure.getOaid(Utils.getApp()) {
                // A null OAID is saved as "", which the isNotBlank check does not treat as cached,
                // so the next call asks the SDK again.
                AppPrefs.setUmOaid(it ?: "")
                block(it ?: "")
            }
        } catch (ex: Throwable) {
            // A failure yields "" without caching it.
            block("")
        }
    }

    /**
     * The flag is set before the SDK calls, so later guarded calls pass even if setup below fails.
     */
    fun init(appKey: String, channel: String, pushSecret: String? = null, isDebug: Boolean = false) {
        initialized = true

        UMConfigure.init(Utils.getApp(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret)

        // 页面收集模式：AUTO - 自动统计页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // 是否输出日志
        UMConfigure.setLogEnabled(isDebug)
    }

    /**
     * Only WECHAT and CIRCLE are configured; any other platform is ignored. The default provider
     * authority is built from CommonConfig.packageName.
     */
    fun setPlatformConfig(
        platform: UMPlatform = UMPlatform.WECHAT,
        appId: String,
        appSecret: String,
        provider: String = "${CommonConfig.packageName}.utilcode.fileprovider",
    ) {
        if (!isInitialized()) return

        when (platform) {
            UMPlatform.WECHAT,
            UMPlatform.CIRCLE -> {
                PlatformConfig.setWeixin(appId, appSecret)
                // 微信FileProvider
                PlatformConfig.setWXFileProvider(provider)
            }
            else -> {

            }
        }
    }


    /**
     * Returns false only when NameNotFoundException is thrown or AppUtils reports the package as
     * absent.
     */
    fun isAppInstalled(platform: UMPlatform = UMPlatform.WECHAT): Boolean {
        try {
            return AppUtils.isAppInstalled(platform.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns false without logging when init has not run.
     */
    fun isAuthorized(activity: Activity, platform: UMPlatform = UMPlatform.WECHAT): Boolean {
        if (!initialized) {
            return false
        }

        return UMShareAPI.get(activity).isAuthorize(activity, platform.thirdParty)
    }

    fun release(context: Context) {
        if (initialized) {
            UMShareAPI.get(context).release()
        }
    }

    fun handleActivityResult(context: Context, requestCode: Int, resultCode: Int, intent: Intent?) {
        if (initialized) {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, intent)
        }
    }

    fun saveInstanceState(context: Context, outState: Bundle) {
        if (initialized) {
            UMShareAPI.get(context).onSaveInstanceState(outState)
        }
    }

    fun onPageEnd(fragmentTag: String) {
        if (initialized) {
            // Fragment 使用
            MobclickAgent.onPageEnd(fragmentTag)
        }
    }

    fun onPageStart(fragmentTag: String) {
        if (initialized) {
            // Fragment 使用
            MobclickAgent.onPageStart(fragmentTag)
        }
    }

    /**
     * Holds at most one handler per event; each register method replaces the earlier one, and
     * unset handlers are skipped through the safe call in the listener.
     */
    class ShareCallbacks {
        var onStart: ((SHARE_MEDIA?) -> Unit)? = null
        var onComplete: ((SHARE_MEDIA?, Int, Map<String, String>?) -> Unit)? = null
        var onError: ((SHARE_MEDIA?, Int, Throwable?) -> Unit)? = null
        var onCancel: ((SHARE_MEDIA?, Int) -> Unit)? = null

        fun onCancel(onCancel: (SHARE_MEDIA?, Int) -> Unit) {
            this.onCancel = onCancel
        }

        fun onComplete(onComplete: (SHARE_MEDIA?, Int, Map<String, String>?) -> Unit) {
            this.onComplete = onComplete
        }

        fun onError(onError: (SHARE_MEDIA?, Int, Throwable?) -> Unit) {
            this.onError = onError
        }

        fun onStart(onStart: (SHARE_MEDIA?) -> Unit) {
            this.onStart = onStart
        }
    }
}
