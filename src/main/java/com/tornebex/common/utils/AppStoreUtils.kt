package com.tornebex.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.tornebex.common.R
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.getFormattedString
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils

const val TAG = "AppStoreUtils"

const val GOOGLE_PLAY_PKG = "com.android.vending"
const val HUAWEI_MARKET_PKG = "com.huawei.appmarket"
const val VIVO_MARKET_PKG = "com.bbk.appstore"
const val OPPO_MARKET_PKG = "com.oppo.market"
const val XIAOMI_MARKET_PKG = "com.xiaomi.market"
const val TENCENT_MARKET_PKG = "com.tencent.android.qqdownloader"
const val QIHOO_MARKET_PKG = "com.qihoo.appstore"
const val BAIDU_MARKET_PKG = "com.baidu.appsearch"
const val WANDOUJIA_MARKET_PKG = "com.wandoujia.phoenix2"

/**
 * Keys are short store keys; the values let buildAppStoreIntent recognise known preinstalled
 * stores, and getMarketPkgName returns "" for any unlisted key.
 */
private val marketPkgNameMap by lazy {
    mapOf(
        "huawei" to HUAWEI_MARKET_PKG,
        "vivo" to VIVO_MARKET_PKG,
        "oppo" to OPPO_MARKET_PKG,
        "xiaomi" to XIAOMI_MARKET_PKG,
        "yingyongbao" to TENCENT_MARKET_PKG,
        "360zhushou" to QIHOO_MARKET_PKG,
        "baiduzhushou" to BAIDU_MARKET_PKG,
        "ali" to WANDOUJIA_MARKET_PKG,
    )
}

/**
 * Returns null only when no activity handles the market URI; otherwise the intent may carry no
 * package, leaving the choice of store to the system. marketPkgName is a store package name, not a
 * map key.
 */
fun buildAppStoreIntent(
    pkgName: String = CommonConfig.packageName,
    marketPkgName: String = "",
    isIncludeGoogle: Boolean = false
): Intent? {
    if (RomUtils.isSamsung()) {
        val samsungIntent = buildSamsungIntent(pkgName)
        if (samsungIntent != null) {
            return samsungIntent
        }
    }

    if (RomUtils.isLeeco()) {
        val letvDetailsIntent = buildLetvDetailsIntent(pkgName)
        if (letvDetailsIntent != null) {
            return letvDetailsIntent
        }
    }

    // A blank pkgName falls back to the app's own package here, while the Samsung and Leeco
    // intents above use pkgName as given.
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=${pkgName.ifBlank { CommonConfig.packageName }}")
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    val resolveInfo: List<ResolveInfo> =
        Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    if (resolveInfo.isEmpty()) {
        LogUtils.eTag(TAG, "No app store!")
        return null
    }

    val marketList = mutableListOf<String>()
    var preInstalledMarket: String? = null
    var anyMarket: String? = null

    // Every handler goes into marketList, but only system apps qualify as preinstalled, and Google
    // Play is skipped unless isIncludeGoogle is set. If several qualify, the last in resolve order
    // wins. Example: handlers [com.android.vending, com.huawei.appmarket], both system,
    // isIncludeGoogle false: Play is skipped and Huawei becomes preInstalledMarket.
    resolveInfo.forEach {
        with(it.activityInfo.packageName) {
            marketList.add(this)

            if (
                isSystemApp(this) &&
                (isIncludeGoogle || this != GOOGLE_PLAY_PKG)
            ) {
                if (marketPkgNameMap.containsValue(this)) {
                    preInstalledMarket = this
                }
                anyMarket = this
            }
        }
    }

    // A store listed in marketPkgNameMap is preferred over any other qualifying system store.
    preInstalledMarket = preInstalledMarket ?: anyMarket

    // Priority is the requested store if it handles the URI, then Google Play when allowed and
    // present, then the preinstalled store.
    if (marketPkgName.isNotBlank() && marketList.contains(marketPkgName)) {
        intent.setPackage(marketPkgName)
    } else if (isIncludeGoogle && marketList.contains(GOOGLE_PLAY_PKG)) {
        intent.setPackage(GOOGLE_PLAY_PKG)
    } else if (preInstalledMarket.isNullOrBlank().not()) {
        intent.setPackage(preInstalledMarket)
    }

    return intent
}

@Suppress("DEPRECATION")
fun countIntentActivities(intent: Intent): Int {
    return Utils.getApp().packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY
    ).count()
}

/**
 * Returns the intent only if its explicit Leeco activity exists on the device, so the caller can
 * fall through to the generic intent.
 */
private fun buildLetvDetailsIntent(pkgName: String): Intent? {
    val intent = Intent()
    intent.setClassName("com.letv.app.appstore", "com.letv.app.appstore.appmodule.details.DetailsActivity")
    intent.action = "com.letv.app.appstore.appdetailactivity"
    intent.putExtra("packageName", pkgName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return if (countIntentActivities(intent) > 0) {
        intent
    } else {
        null
    }
}

/**
 * Returns the intent only if the Samsung store activity resolves, otherwise null so the caller
 * continues.
 */
private fun buildSamsungIntent(pkgName: String): Intent? {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
    intent.data = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$pkgName")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return if (countIntentActivities(intent) > 0) {
        intent
    } else {
        null
    }
}

/**
 * Returns false for a blank name or an uninstalled package, because NameNotFoundException is
 * caught and the flag stays false.
 */
fun isSystemApp(marketPkgName: String): Boolean {
    var isSysApp = false
    if (marketPkgName.isNotBlank()) {
        try {
            val pInfo = Utils.getApp().packageManager.getApplicationInfo(marketPkgName, 0)
            //判断是否为系统预安装的应用
            isSysApp = pInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    return isSysApp
}

/**
 * 判断应用是否被上架到应用市场上
 */
@Suppress("DEPRECATION")
fun String.isAppInMarket(pkgName: String = CommonConfig.packageName): Boolean {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$pkgName")
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    val resolveInfo: List<ResolveInfo> =
        Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)


    if (resolveInfo.isEmpty()) {
        return false
    }

    // The receiver is a store key, and a blank key accepts any store. An unknown key maps to ""
    // and never matches, so the result is false.
    if (isBlank()) {
        return true
    }

    return resolveInfo.any { it.activityInfo.packageName == getMarketPkgName() }
}

fun Context?.jumpToAppStore(
    pkgName: String = "",
    marketPkgName: String = "",
    isIncludeGoogle: Boolean = false,
    onFailed: () -> Boolean = { true },
) {
    val intent = buildAppStoreIntent(
        pkgName = pkgName,
        marketPkgName = marketPkgName,
        isIncludeGoogle = isIncludeGoogle
    )

    // Failure covers both a missing store and startActivity returning false. If onFailed returns
    // false, the toast is suppressed.
    if (intent == null || ActivityUtils.startActivity(intent).not()) {
        if (onFailed.invoke()) {
            ToastHelper.showLongToast(
                R.string.common_unable_open_app_market.getFormattedString(this)
            )
        }
    }
}

fun String.getMarketPkgName() = marketPkgNameMap[this] ?: ""

fun isInHuaweiMarket(pkgName: String = CommonConfig.packageName) =
    "huawei".isAppInMarket(pkgName)

/**
 * Targets the Huawei store package; if it does not handle the URI, buildAppStoreIntent falls
 * through to Google Play or another preinstalled store.
 */
fun jumpToHwAppStore(
    context: Context,
    pkgName: String = "",
    isIncludeGoogle: Boolean = false,
    onFailed: () -> Boolean = { true },
) {
    context.jumpToAppStore(
        pkgName = pkgName,
        marketPkgName = "huawei".getMarketPkgName(),
        isIncludeGoogle = isIncludeGoogle,
        onFailed = onFailed
    )
}
