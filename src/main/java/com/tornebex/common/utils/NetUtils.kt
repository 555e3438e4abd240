/*
 * Looks up the current app in an app-market search service, and maps the device's network type to
 * a label string. getAppInfoByHwMarket builds a GET request with fixed query parameters and lets
 * the caller adjust it before it is built. It then executes the request through stringCallback and
 * parses the body with Gson into HwMarketResponse. Every layout block's entries are merged into
 * one list, and the callback gets the one whose package name matches CommonConfig.packageName, or
 * null. getNetworkType is independent of this and only translates NetworkUtils' enum.
 */
package com.tornebex.common.utils

import com.tornebex.common.app.CommonConfig
import com.tornebex.common.data.bean.HwMarketData
import com.tornebex.common.data.bean.HwMarketResponse
import com.tornebex.common.ext.stringCallback
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.request.base.BaseRequest
import com.welsalix.fly.integration.gson.GsonFactory
import java.lang.reflect.Type
import java.net.URLEncoder

object NetUtils {

    /**
     * The callback receives null when the body is missing, the JSON fails to parse, or no entry
     * matches. asyncLaunch is only passed through to stringCallback.
     */
    fun getAppInfoByHwMarket(
            appName: String = CommonConfig.appName,
            baseRequest: (BaseRequest<*>) -> Unit = {},
            asyncLaunch: Boolean = false,
            callback: (data: HwMarketData?) -> Unit
    ) {
        FlyHttp.get("https://web-drcn.hispace.dbankcloud.cn/uowap/index")
                .params("uri", "searchApp|${URLEncoder.encode(appName, "UTF-8")}")
                .params("method", "internal.getTabDetail")
                .params("serviceType", "20")
                .params("reqPageNum", "1")
                .params("maxResults", "25")
                .params("version", "10.0.0")
                .params("zone", "")
                .params("locale", "zh")
                .retryCount(0)
                .timeOut(2000L)
                .apply {
                    // The caller's hook runs after every default above is set and before build, so
                    // anything it changes on the request is part of what is sent.
                    baseRequest(this)
                }
                .build()
                .execute(stringCallback(asyncLaunch) {
                    onResult { result ->
                        val body = result.response?.body

                        val marketResponse: HwMarketResponse? = if (body != null) {
                            try {
                                // The anonymous TypeToken subclass carries the full generic type
                                // to Gson.
                                val type: Type = object : TypeToken<HwMarketResponse>() {}.type
                                GsonFactory.gson.fromJson(body, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }

                        if (marketResponse == null) {
                            callback(null)
                            return@onResult
                        }

                        val layoutData = marketResponse.layoutData
                        // Merges all blocks' dataList into one list so the search covers every
                        // section. For example, blocks with 3 and 2 entries give 5 candidates.
                        val dataList = layoutData.flatMap {
                            it.dataList
                        }

                        // Entries are matched on CommonConfig.packageName, not on the searched
                        // appName, so a same-named app with another package is skipped. The first
                        // match wins.
                        val data = dataList.find {
                            CommonConfig.packageName == it.packageName
                        } ?: run {
                            callback(null)
                            return@onResult
                        }

                        callback(data)
                    }
                })
    }

    fun getNetworkType(): String {
        return when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_ETHERNET -> "ETHERNET"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "UNKNOWN"
            else -> "NETWORK_NO"
        }
    }
}
