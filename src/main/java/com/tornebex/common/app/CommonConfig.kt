/*
 * Lazily computes device, app, locale and ad-unit values and caches them for the whole process.
 * Each public value is delegated to a Lazy built by a private factory, so its utility call runs
 * only on first read and the result is reused afterwards; ipAddress is the exception and is
 * re-evaluated on every read. Some values build on others: deviceName falls back to deviceModel,
 * and isHuaWei reads romInfo. All ad codes come from a single cached ad config.
 */
package com.tornebex.common.app

import android.os.Build
import com.tornebex.common.data.bean.AdCodeResponse
import com.tornebex.common.utils.AppPrefs
import com.tornebex.common.utils.NetUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.LanguageUtils
import java.net.URLEncoder
import java.util.TimeZone

object CommonConfig {

    /**
     * App versionName
     */
    val versionName by getVersionName()

    /**
     * App versionCode
     */
    val versionCode by getVersionCode()

    /**
     * Package Name
     */
    val packageName by getPackageName()

    /**
     * Android System version
     */
    val systemVersion by getSystemVersion()

    /**
     * Device Model
     */
    val deviceModel by getDeviceModel()

    /**
     * Device Name
     */
    val deviceName by getDeviceName()

    /**
     * Language
     */
    val localLanguage by getLocalLanguage()

    /**
     * Country
     */
    val localCountry by getLocalCountry()

    /**
     * TimeZone
     */
    val timeZone by getTimeZone()

    /**
     * IP
     */
    val ipAddress get() = NetUtils.getNetworkType()

    /**
     * appName
     */
    val appName by getAppName()

    /**
     * androidId
     */
    val androidId by getAndroidId()

    /**
     * mac地址
     */
    val macAddress by getMacAddress()

    /**
     * 获取手机厂商信息
     */
    val romInfo by getRomInfo()

    /**
     * 是否华为机型
     */
    val isHuaWei by isHuaWei()

    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first reads from several
     * threads still run the initializer once.
     */
    private fun getVersionName(): Lazy<String> = lazy {
        AppUtils.getAppVersionName()
    }

    private fun getVersionCode(): Lazy<Int> = lazy {
        AppUtils.getAppVersionCode()
    }

    private fun getPackageName(): Lazy<String> = lazy {
        AppUtils.getAppPackageName()
    }

    private fun getSystemVersion(): Lazy<String> = lazy {
        DeviceUtils.getSDKVersionName()
    }

    private fun getDeviceModel(): Lazy<String> = lazy {
        // The model is URL-encoded before it is cached, so a model such as "Pixel 7" is stored as
        // "Pixel+7"; callers get the encoded form.
        URLEncoder.encode(DeviceUtils.getModel(), "UTF-8")
    }

    private fun getDeviceName(): Lazy<String> = lazy {
        // The elvis fallback applies only when Build.DEVICE is null, and it returns the already
        // URL-encoded deviceModel.
        Build.DEVICE ?: deviceModel
    }

    private fun getLocalLanguage(): Lazy<String> = lazy {
        LanguageUtils.getSystemLanguage().language
    }

    private fun getLocalCountry(): Lazy<String> = lazy {
        LanguageUtils.getSystemLanguage().country
    }

    private fun getTimeZone(): Lazy<String> = lazy {
        // daylight=false with SHORT gives the standard-time abbreviation even while daylight
        // saving is in effect.
        TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    }

    private fun getAppName(): Lazy<String> = lazy {
        AppUtils.getAppName()
    }

    private fun getAndroidId(): Lazy<String> = lazy {
        DeviceUtils.getAndroidID()
    }

    private fun getMacAddress(): Lazy<String> = lazy {
        DeviceUtils.getMacAddress()
    }

    private fun getRomInfo(): Lazy<RomUtils.RomInfo> = lazy {
        RomUtils.getRomInfo()
    }

    /**
     * Preferences are read once, on first access to any ad code, so ad config saved later in the
     * same process is not picked up by these values.
     */
    private val tpAdConfig: AdCodeResponse by lazy {
        AppPrefs.getAdConfig()
    }

    /**
     * Each ad code is trimmed once and cached, so " abc " is returned as "abc".
     */
    val tpSplashAdCode: String by lazy {
        tpAdConfig.splashAdCode.trim()
    }

    val tpInsertAdCode: String by lazy {
        tpAdConfig.insertAdCode.trim()
    }

    val tpRewardAdCode: String by lazy {
        tpAdConfig.rewardAdCode.trim()
    }

    val tpCoinNativeAdCode: String by lazy {
        tpAdConfig.coinNativeAdCode.trim()
    }

    val tpOtherNativeAdCode: String by lazy {
        tpAdConfig.otherNativeAdCode.trim()
    }

    val tpExitNativeAdCode: String by lazy {
        tpAdConfig.exitNativeAdCode.trim()
    }

    val tpTbCouponRewardAdCode: String by lazy {
        tpAdConfig.tbCouponRewardAdCode.trim()
    }

    /**
     * The name check is case-sensitive and exact, so only "honor" matches there; any other ROM
     * relies on RomUtils.isHuawei().
     */
    private fun isHuaWei(): Lazy<Boolean> = lazy {
        romInfo.name == "honor" || RomUtils.isHuawei()
    }
}
