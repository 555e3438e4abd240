/*
 * Turns app and ad events into Umeng analytics calls. Each numeric constant below is an event id.
 * A tracker method passes one of these ids to report, along with a lambda that builds key/value
 * attributes. report turns the id into its decimal string, which becomes the Umeng event name, and
 * copies the pairs into a string map. Most trackers send one fixed pair whose value is a Chinese
 * label for the action, while the ad-placement trackers send ids given by the caller. The object
 * keeps no mutable state between calls, so the trackers can be called in any order.
 */
package com.tornebex.thermometer.helper

import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

/**
 * The constants are grouped by screen, not by value: the open-screen, feed and search ids (10001
 * to 10025) are declared after the settings and ranking ones, and 10039 and 10041 are not assigned
 * here. report sends only the number's string, so a constant's name never reaches Umeng, and two
 * constants with the same value would be counted as one event.
 */
object AgentEvent {

    // 设置-单位切换-摄氏度
    const val SETTING_UNIT_C = 10026
    // 设置-单位切换-华氏度
    const val SETTING_UNIT_F = 10027
    // 设置-关于
    const val SETTING_ABOUT = 10028
    // 设置-关于-隐私政策
    const val SETTING_ABOUT_POLICY = 10029
    // 分享
    const val SHARE = 10030
    // 地图
    const val MAP = 10031
    // 排行
    const val RANKING = 10032
    // 排行-最高温
    const val RANKING_HIGHEST = 10033
    // 排行-最低温
    const val RANKING_LOWEST = 10034
    // 全局_天气
    const val GLOBAL_WEATHER = 10035
    // 天气_背景切换
    const val WEATHER_BACKGROUND_SWITCH = 10036
    // 天气_空气质量
    const val WEATHER_AIR_QUALITY = 10037
    // 天气_2小时降雨
    const val WEATHER_2_HOURS_RAIN = 10038
    // 地图_滑动查看
    const val MAP_SWIPE_VIEW = 10040
    // 温度_温度排行刷新
    const val TEMPERATURE_RANKING_REFRESH = 10042
    // 插屏广告请求
    const val INTERSTITIAL_AD_REQUEST = 10043
    // 插屏广告展示
    const val INTERSTITIAL_AD_DISPLAY = 10044
    // 插屏广告点击
    const val INTERSTITIAL_AD_CLICK = 10045
    // 插屏广告关闭
    const val INTERSTITIAL_ADS_OFF = 10046
    // 开屏-跳过
    const val OPEN_AD_SKIP = 10001
    // 开屏广告请求
    const val OPEN_AD_REQUEST = 10002
    // 开屏广告展示
    const val OPEN_AD_SHOW = 10003
    // 开屏广告点击
    const val OPEN_AD_CLICK = 10004
    // 信息流广告关闭
    const val FLOW_AD_CLOSE = 10005
    // 信息流广告请求
    const val FLOW_AD_REQUEST = 10006
    // 信息流广告展示
    const val FLOW_AD_SHOW = 10007
    // 信息流广告点击
    const val FLOW_AD_CLICK = 10008
    // banner广告关闭
    const val BANNER_AD_CLOSE = 10009
    // banner广告请求
    const val BANNER_AD_REQUEST = 10010
    // banner广告展示
    const val BANNER_AD_SHOW = 10011
    // banner广告点击
    const val BANNER_AD_CLICK = 10012
    // 首页
    const val MAIN_PAGE = 10013
    // 定位城市温度请求
    const val LOCAL_WEATHER_REQUEST = 10014
    // 定位城市温度请求成功
    const val LOCAL_WEATHER_REQUEST_SUCCESS = 10015
    // 添加城市温度请求
    const val SEARCH_WEATHER_REQUEST = 10016
    // 添加城市温度请求成功
    const val SEARCH_WEATHER_REQUEST_SUCCESS = 10017
    // 下拉刷新
    const val MAIN_PULL_DOWN_TO_REFRESH = 10018
    // 搜索
    const val SEARCH = 10019
    // 搜索-输入城市名称
    const val SEARCH_ENTER_CITY = 10020
    // 搜索-选择城市
    const val SEARCH_CHOSE_CITY = 10021
    // 搜索-取消
    const val SEARCH_CANCEL = 10022
    // 搜索-最近添加
    const val SEARCH_RECENTLY_ADDED = 10023
    // 搜索-当前城市
    const val SEARCH_CURRENT_CITY = 10024
    // 设置
    const val SETTING = 10025
    // 激励广告请求
    const val REWARD_AD_REQUEST = 10047
    // 广告位展示
    const val PLACE_AD_SHOW = 10048
    // 广告位点击
    const val PLACE_AD_CLICK = 10049

    /**
     * Sends the event to Umeng; the event id is used as the event name,
     * the pairs (if any) as its attributes.
     */
    fun report(eventId: Int, factory: () -> Array<out Pair<String, String>>) {
        // The factory runs exactly once, synchronously, before anything is sent; if the lambda
        // throws, the report is abandoned and no event goes out.
        val array = factory()
        val bundle = Bundle()
        // This map keeps insertion order and is keyed by attribute name, so if two pairs share a
        // key the later value replaces the earlier one, e.g. ("a" to "1") then ("a" to "2") sends
        // a=2.
        val params = mutableMapOf<String, String>()
        array.forEach {
            bundle.putString(it.first, it.second)
            params[it.first] = it.second
        }

        // If the factory returns an empty array, the overload without attributes is used and the
        // event is counted by its id alone, e.g. id 10013 with no pairs sends just "10013".
        if (params.isEmpty()) {
            // Utils.getApp() supplies the application Context, which is why none of the trackers
            // take a Context parameter.
            MobclickAgent.onEvent(Utils.getApp(), eventId.toString())
        } else {
            MobclickAgent.onEvent(Utils.getApp(), eventId.toString(), params)
        }
    }

    /**
     * This tracker, like every fixed-text tracker from here down to trackRewardAdRequest, sends
     * one attribute: an English key paired with the same Chinese label that appears in the
     * constant's comment.
     */
    fun trackSettingUnitC() {
        report(SETTING_UNIT_C) {
            arrayOf("setting_unit_c" to "设置-单位切换-摄氏度")
        }
    }

    fun trackSettingUnitF() {
        report(SETTING_UNIT_F) {
            arrayOf("setting_unit_f" to "设置-单位切换-华氏度")
        }
    }

    fun trackSettingAbout() {
        report(SETTING_ABOUT) {
            arrayOf("setting_about" to "设置-关于")
        }
    }

    fun trackSettingAboutPolicy() {
        report(SETTING_ABOUT_POLICY) {
            arrayOf("setting_about-policy" to "设置-关于-隐私政策")
        }
    }

    fun trackShare() {
        report(SHARE) {
            arrayOf("share" to "分享")
        }
    }

    fun trackMap() {
        report(MAP) {
            arrayOf("map" to "地图")
        }
    }

    fun trackRanking() {
        report(RANKING) {
            arrayOf("ranking" to "排行")
        }
    }

    fun trackRankingHighest() {
        report(RANKING_HIGHEST) {
            arrayOf("ranking_highest" to "排行-最高温")
        }
    }

    fun trackRankingLowest() {
        report(RANKING_LOWEST) {
            arrayOf("ranking_lowest" to "排行-最低温")
        }
    }

    fun trackGlobalWeather() {
        report(GLOBAL_WEATHER) {
            arrayOf("Global_Weather" to "全局_天气")
        }
    }

    fun trackWeatherBackgroundSwitch() {
        report(WEATHER_BACKGROUND_SWITCH) {
            arrayOf("Weather_Background_switch" to "天气_背景切换")
        }
    }

    fun trackWeatherAirQuality() {
        report(WEATHER_AIR_QUALITY) {
            arrayOf("Weather_air_quality" to "天气_空气质量")
        }
    }

    fun trackWeather2HoursRain() {
        report(WEATHER_2_HOURS_RAIN) {
            arrayOf("Weather_2_hours_rain" to "天气_2小时降雨")
        }
    }

    fun trackMapSwipeView() {
        report(MAP_SWIPE_VIEW) {
            arrayOf("map_Swipe_view" to "地图_滑动查看")
        }
    }

    /**
     * Sends event 10042, not the RANKING_HIGHEST or RANKING_LOWEST ids, so which list was
     * refreshed shows up only in the attribute value, after a full-width comma. With the default
     * the value is "温度_温度排行刷新，最高温"; with isHighest = false it ends in 最低温 instead.
     */
    fun trackRankingExtreme(isHighest: Boolean = true) {
        val tag = if (isHighest) "最高温" else "最低温"

        report(TEMPERATURE_RANKING_REFRESH) {
            arrayOf("temperature_ranking_refresh" to "温度_温度排行刷新，$tag")
        }
    }

    fun trackInterstitialAdRequest() {
        report(INTERSTITIAL_AD_REQUEST) {
            arrayOf("Interstitial_ad_request" to "插屏广告请求")
        }
    }

    fun trackInterstitialAdDisplay() {
        report(INTERSTITIAL_AD_DISPLAY) {
            arrayOf("Interstitial_ad_display" to "插屏广告展示")
        }
    }

    fun trackInterstitialAdClick() {
        report(INTERSTITIAL_AD_CLICK) {
            arrayOf("Interstitial_ad_click" to "插屏广告点击")
        }
    }

    fun trackInterstitialAdsOff() {
        report(INTERSTITIAL_ADS_OFF) {
            arrayOf("Interstitial_ads_off" to "插屏广告关闭")
        }
    }

    /**
     * The open-screen, feed and banner ad trackers each cover four steps with consecutive ids:
     * skip/request/show/click for 10001 to 10004, then close/request/show/click for 10005 to 10008
     * and for 10009 to 10012.
     */
    fun trackOpenAdSkip() {
        report(OPEN_AD_SKIP) {
            arrayOf("open_ad_skip" to "开屏-跳过")
        }
    }

    fun trackOpenAdRequest() {
        report(OPEN_AD_REQUEST) {
            arrayOf("open_ad_requst" to "开屏广告请求")
        }
    }

    fun trackOpenAdShow() {
        report(OPEN_AD_SHOW) {
            arrayOf("open_ad_show" to "开屏广告展示")
        }
    }

    fun trackOpenAdClick() {
        report(OPEN_AD_CLICK) {
            arrayOf("open_ad_click" to "开屏广告点击")
        }
    }

    fun trackFlowAdClose() {
        report(FLOW_AD_CLOSE) {
            arrayOf("flow_ad_close" to "信息流广告关闭")
        }
    }

    fun trackFlowAdRequest() {
        report(FLOW_AD_REQUEST) {
            arrayOf("flow_ad_requst" to "信息流广告请求")
        }
    }

    fun trackFlowAdShow() {
        report(FLOW_AD_SHOW) {
            arrayOf("flow_ad_show" to "信息流广告展示")
        }
    }

    fun trackFlowAdClick() {
        report(FLOW_AD_CLICK) {
            arrayOf("flow_ad_click" to "信息流广告点击")
        }
    }

    fun trackBannerAdClose() {
        report(BANNER_AD_CLOSE) {
            arrayOf("banner_ad_close" to "banner广告关闭")
        }
    }

    fun trackBannerAdRequest() {
        report(BANNER_AD_REQUEST) {
            arrayOf("banner_ad_requst" to "banner广告请求")
        }
    }

    fun trackBannerAdShow() {
        report(BANNER_AD_SHOW) {
            arrayOf("banner_ad_show" to "banner广告展示")
        }
    }

    fun trackBannerAdClick() {
        report(BANNER_AD_CLICK) {
            arrayOf("banner_ad_click" to "banner广告点击")
        }
    }

    fun trackMainPage() {
        report(MAIN_PAGE) {
            arrayOf("main_page" to "首页")
        }
    }

    /**
     * The local and search weather trackers come in request/success pairs (10014/10015 and
     * 10016/10017). Each is a separate call with its own id, and nothing in this object links a
     * success to the request that came before it.
     */
    fun trackLocalWeatherRequest() {
        report(LOCAL_WEATHER_REQUEST) {
            arrayOf("local_weather_request" to "定位城市温度请求")
        }
    }

    fun trackLocalWeatherRequestSuccess() {
        report(LOCAL_WEATHER_REQUEST_SUCCESS) {
            arrayOf("local_weather_request_success" to "定位城市温度请求成功")
        }
    }

    fun trackSearchWeatherRequest() {
        report(SEARCH_WEATHER_REQUEST) {
            arrayOf("search_weather_request" to "添加城市温度请求")
        }
    }

    fun trackSearchWeatherRequestSuccess() {
        report(SEARCH_WEATHER_REQUEST_SUCCESS) {
            arrayOf("search_weather_request_success" to "添加城市温度请求成功")
        }
    }

    fun trackMainPullDownToRefresh() {
        report(MAIN_PULL_DOWN_TO_REFRESH) {
            arrayOf("main_Pull_down_to_refresh" to "下拉刷新")
        }
    }

    fun trackSearch() {
        report(SEARCH) {
            arrayOf("search" to "搜索")
        }
    }

    fun trackSearchEnterCity() {
        report(SEARCH_ENTER_CITY) {
            arrayOf("search_enter_city" to "搜索-输入城市名称")
        }
    }

    fun trackSearchChoseCity() {
        report(SEARCH_CHOSE_CITY) {
            arrayOf("search_chose_city" to "搜索-选择城市")
        }
    }

    fun trackSearchCancel() {
        report(SEARCH_CANCEL) {
            arrayOf("search_cancel" to "搜索-取消")
        }
    }

    fun trackSearchRecentlyAdded() {
        report(SEARCH_RECENTLY_ADDED) {
            arrayOf("search_recently_added" to "搜索-最近添加")
        }
    }

    fun trackSearchCurrentCity() {
        report(SEARCH_CURRENT_CITY) {
            arrayOf("Search_current_city" to "搜索-当前城市")
        }
    }

    fun trackSetting() {
        report(SETTING) {
            arrayOf("setting" to "设置")
        }
    }

    fun trackRewardAdRequest() {
        report(REWARD_AD_REQUEST) {
            arrayOf("reward_ad_request" to "激励广告请求")
        }
    }

    /**
     * Unlike the fixed-text events, these send the ad's ids as attributes. type tells the ad kind
     * apart as the callers pass it.
     */
    fun trackPlaceAdShow(placementId: String, apId: String, networkPlacementId: String, type: Int) {
        // Sends four attributes built from the arguments, with type sent as its decimal string
        // (e.g. type 2 becomes "2"). The strings go into the map exactly as passed, including
        // empty ones.
        report(PLACE_AD_SHOW) {
            arrayOf(
                "placement_id" to placementId,
                "app_position_id" to apId,
                "place_ad_id" to networkPlacementId,
                "type" to type.toString()
            )
        }
    }

    /**
     * Reports the same event id, 10048, as trackPlaceAdShow but leaves out the type attribute.
     * These shows therefore share the three id keys with the typed ones and differ only in lacking
     * "type".
     */
    fun trackNonRewardAdShow(placementId: String, apId: String, networkPlacementId: String) {
        report(PLACE_AD_SHOW) {
            arrayOf(
                "placement_id" to placementId,
                "app_position_id" to apId,
                "place_ad_id" to networkPlacementId
            )
        }
    }

    /**
     * Click events send no network placement id, so the attributes they share with the show events
     * are placement_id, app_position_id and type.
     */
    fun trackPlaceAdClick(placementId: String, apId: String, type: Int) {
        report(PLACE_AD_CLICK) {
            arrayOf(
                "placement_id" to placementId,
                "app_position_id" to apId,
                "type" to type.toString()
            )
        }
    }
}
