/*
 * Builds ad-event reports for this app and sends each through a shared reporting helper to one
 * endpoint, formed by appending "report" to the ad base URL. The event constants re-export the
 * helper's own action names, so callers here never import the helper directly. reportEvent unpacks
 * named id pairs into the positional arguments that report expects.
 */
package com.tornebex.thermometer.helper

import com.tornebex.common.utils.CommonReportHelper
import com.tornebex.thermometer.common.app.config.UrlConfig

/**
 * 广告行为上报：每个事件作为 action 交给 [CommonReportHelper.reportAction]，它计数后发到广告服务器。
 * The report is fire-and-forget: its result is ignored, and a failure (offline, no server) is
 * dropped without retry or error.
 */
object ReportHelper {

    /** 广告行为上报地址 */
    private const val REPORT_URL = UrlConfig.adUrl + "report"

    // 激励广告
    const val SJ_ADV_REQUEST = CommonReportHelper.rewardRequest
    const val SJ_ADV_SHOW = CommonReportHelper.rewardShow
    const val SJ_ADV_CLICK = CommonReportHelper.rewardClick

    // 开屏广告
    const val LAUNCH_ADV_REQUEST = CommonReportHelper.splashRequest

    // 信息流广告
    const val FL_ADV_CLICK = CommonReportHelper.nativeClick

    /**
     * @param eventId   行为，即 CommonReportHelper 的 action
     * @param networkId 广告平台的广告位 id
     * @param priceId   广告源 id
     * @param adId      TopOn 广告位 id
     */
    fun report(eventId: String, networkId: String = "", priceId: String = "", adId: String? = "") {
        // Any exception while building or sending the report stops here and never propagates to
        // the caller.
        runCatching {
            CommonReportHelper.reportAction(REPORT_URL, eventId, networkId, priceId, adId.orEmpty()) {}
        }
    }

    /**
     * Same report with the ids given as pairs: "place_ad_id", "app_position_id" and "placement_id";
     * a missing pair sends "".
     */
    fun reportEvent(eventId: String, vararg params: Pair<String, String>) {
        // When a key appears more than once, the last pair wins. Example: ("place_ad_id","a"),
        // ("placement_id","c") becomes report(eventId, "a", "", "c"). So place_ad_id fills
        // networkId, app_position_id fills priceId and placement_id fills adId.
        val map = params.toMap()
        report(
            eventId,
            map["place_ad_id"].orEmpty(),
            map["app_position_id"].orEmpty(),
            map["placement_id"].orEmpty()
        )
    }
}
