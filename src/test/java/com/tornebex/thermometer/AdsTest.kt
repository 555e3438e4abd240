/*
 * Runs the app from its launcher to the main screen with ad settings served by the local backend.
 * It then checks interstitial timing against the moment MainActivity was created, the splash after
 * a long background stay, and banner and native slots that request an ad but stay empty on each
 * page. With ads off it checks that no request is made at all. Each test has its own AppDriver;
 * @After closes its screens and stops the server.
 */
package com.tornebex.thermometer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerView
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.tornebex.common.utils.AppPrefs
import com.tornebex.thermometer.ui.activities.MainActivity
import com.tornebex.topon.TopOn
import com.tornebex.topon.views.NativeAdLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Main-screen ads (J4) from the launcher against the backend stand-in, the ad SDK stand-ins
 * answering "no fill". Requests are counted where the app counts them (the ad wrappers' reports,
 * AppPrefs) and where the SDK stand-ins record them. The interstitial and refresh timers run on
 * the real clock, so times are in real ms.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val d = AppDriver()
    private var mainCreated = 0L
    /**
     * Taken when JUnit builds the test instance, so insertTimes() skips loads from earlier tests:
     * with 5 recorded before, drop(5) keeps only this run's.
     */
    private val loadsBefore = ATInterstitial.loadTimes().size

    /** When the interstitial loads of this run were asked of the SDK stand-in (ms, real clock). */
    private fun insertTimes() = ATInterstitial.loadTimes().drop(loadsBefore)

    /**
     * Finishes the top screen and settles, up to ten times, letting followActivities pop each one;
     * the server stops afterwards.
     */
    @After
    fun stop() {
        // the run's screens close, and their timers (interstitial loop, native refresh) with them
        repeat(10) { if (!d.isClosed) d.activity.finish().also { d.settle(50) } }
        d.stopServer()
    }

    private fun inserts() = AppPrefs.getInsertRequestCount()

    private fun requests() = listOf(inserts(), AppPrefs.getSplashRequestCount(), AppPrefs.getNativeRequestCount(), AppPrefs.getBannerRequestCount())

    /** Lets the app run for [ms] of real time or until [until]. */
    private fun watch(ms: Long, until: () -> Boolean = { false }) {
        // Each pass settles 50 ms of app time; the loop ends at the real deadline even if until()
        // never holds.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !until()) d.settle(50)
    }

    /** A first run up to the main screen. The switch (ad/version) may take 500 ms: HTTP is warmed first. */
    private fun start(vararg settings: Pair<String, String>) {
        d.startServer(*settings).grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市")
        // One blocking call to the base URL that startServer stored in app.server; the response is
        // closed unread.
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("app.server") + "/ad/version").build()).execute().close()
        // Registered before launch so that the first MainActivity creation sets mainCreated, the
        // zero point for the timing asserts.
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) {
                if (activity is MainActivity && mainCreated == 0L) mainCreated = System.currentTimeMillis()
            }
        })
        d.launch().view("splashPrivacyTvAgree").performClick()
        // isClosed is checked first because activity throws on an empty stack.
        watch(20_000) { !d.isClosed && d.activity is MainActivity }
        assertTrue(d.activity is MainActivity)
    }

    /**
     * Clicks the tab bar's child at that index and gives the page 2000 ms of app time.
     */
    private fun tab(index: Int) {
        (d.view("main_tabBarLayout") as ViewGroup).getChildAt(index).performClick()
        d.settle(2000)
    }

    /**
     * requireViewById throws when the current activity lacks the id.
     */
    private fun <T : View> any(id: Int): T = d.activity.requireViewById(id)

    /** The banner container asked the SDK stand-in for an ad and shows nothing. */
    private fun assertBannerRequestedEmpty(page: String, id: Int) {
        val box = any<ViewGroup>(id)
        // singleOrNull gives null for zero or several banner children, which counts as no load and
        // fails the assert.
        val banner = (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<ATBannerView>().singleOrNull()
        assertTrue("$page banner requested", (banner?.loadCount ?: 0) > 0)
        // Empty means no children and a container at most 1 px high; banner!! holds because the
        // assert above passed.
        assertTrue("$page banner empty", banner!!.childCount == 0 && box.height <= 1)
    }

    /** The native container asked the SDK stand-in for an ad and shows nothing. */
    private fun assertNativeRequestedEmpty(page: String, id: Int) {
        val box = any<NativeAdLayout>(id)
        assertTrue("$page native ${d.app.resources.getResourceEntryName(id)} requested", box.nativeAdLoader?.let { ATNative.requestCount(it) } ?: 0 > 0)
        assertTrue("$page native empty", box.childCount == 0 && box.height <= 1)
    }

    @Test
    fun adsOnFromStart() {
        // Settings are in seconds: firstInsertAdTime 6 is checked as at least 6000 ms after
        // mainCreated, and screenDuringTime 2 as gaps from 2000 ms.
        start("ad.show" to "1", "config.firstInsertAdTime" to "6", "config.screenDuringTime" to "2",
            "config.cutBackAdTime" to "2", "config.nativeAdDuringTime" to "2")

        // interstitial: first at firstInsertAdTime after the main screen, then every screenDuringTime
        watch(30_000) { insertTimes().size >= 3 }
        val times = insertTimes().take(3)
        assertEquals(3, times.size)
        assertTrue("first at ${times[0] - mainCreated} ms", times[0] - mainCreated >= 6000)
        // For example, loads at 8000, 10100 and 12150 ms give gaps of 2100 and 2050 ms, both in
        // range; a gap of 6000 ms or more fails.
        times.zipWithNext { a, b -> assertTrue("loop gap ${b - a} ms", b - a in 2000 until 6000) }
        // the native refresh from MainActivity (nativeAdDuringTime) is what loads the Home banner
        assertBannerRequestedEmpty("home", R.id.home_flAd)
        assertNotNull(d.find("homeViewThermometer"))

        // back from the background: a short stay shows nothing, a stay past cutBackAdTime the splash
        val splash = AppPrefs.getSplashRequestCount()
        // 300 ms stays under the 2 s cutBackAdTime, so no splash request is made; 15 000 ms passes
        // it and adds exactly one.
        d.background(300)
        assertEquals(splash, AppPrefs.getSplashRequestCount())
        d.background(15_000)
        assertEquals(splash + 1, AppPrefs.getSplashRequestCount())
        // no fill: the dialog is gone and its showing flag cleared (else no interstitial would show)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(TopOn.isBannerAdShowing())

        tab(1)
        assertTrue(d.texts().any { it.endsWith("°") })
        // the lower ads load once scrolled into sight: a swipe up to the page's end
        d.swipe("weatherVp", 0, -1500)
        listOf(R.id.weatherChild_flAd1, R.id.weatherChild_flAd2, R.id.weatherChild_flAd3,
            R.id.weatherChild_flHoverIconAd, R.id.weatherChild_flHoverTextAd).forEach { assertNativeRequestedEmpty("weather", it) }

        tab(2)
        assertNotNull(d.find("mapViewMap"))
        // The map and rank pages reuse the home_flAd id, looked up on the current activity.
        assertBannerRequestedEmpty("map", R.id.home_flAd)
        tab(3)
        assertTrue(d.texts().containsAll(listOf("温度排行", "1")))
        assertBannerRequestedEmpty("rank", R.id.home_flAd)

        tab(0)
        d.tap("homeIvSetting")
        assertTrue(d.texts().contains("单位设置"))
        assertNativeRequestedEmpty("setting", R.id.setting_flAd)

        d.back().tap("homeViewAddWeather", 4000)
        assertTrue(d.texts().contains("热门城市"))
        assertBannerRequestedEmpty("city search", R.id.citySearch_flAd)
        d.tap("上海", 2000)
        d.tap("homeViewAddWeather", 4000)
        assertTrue(d.texts().containsAll(listOf("城市管理", "上海")))
        assertBannerRequestedEmpty("city manager", R.id.cityManager_flAd)
        // every request went through the ad wrappers' reports (ReportHelper)
        assertTrue(AppPrefs.getNativeRequestCount() > 0 && AppPrefs.getBannerRequestCount() > 0)
    }

    @Test
    fun adsOffMakesNoRequest() {
        // Short timers give every ad path a chance to fire within the run, so zero counts show the
        // switch held them back.
        start("ad.show" to "0", "config.firstInsertAdTime" to "1", "config.screenDuringTime" to "1",
            "config.cutBackAdTime" to "0", "config.nativeAdDuringTime" to "1")
        watch(3000)
        d.background(3000)
        tab(1)
        assertTrue(d.texts().any { it.endsWith("°") })
        tab(2)
        assertNotNull(d.find("mapViewMap"))
        tab(3)
        assertTrue(d.texts().contains("温度排行"))
        tab(0)
        d.tap("homeIvSetting")
        assertTrue(d.texts().contains("单位设置"))
        d.back().tap("homeViewAddWeather", 4000)
        assertTrue(d.texts().contains("热门城市"))
        // interstitial, splash, native, banner
        assertEquals(listOf(0, 0, 0, 0), requests())
    }

    @Test
    fun noFirstTimeStartsWithTheLoop() {
        // With firstInsertAdTime 0 the first load waits a full screenDuringTime, at least 2000 ms
        // after mainCreated.
        start("ad.show" to "1", "config.firstInsertAdTime" to "0", "config.screenDuringTime" to "2")
        watch(15_000) { insertTimes().size >= 2 }
        // Throws IndexOutOfBoundsException if fewer than two loads came within the 15 s wait.
        val (first, second) = insertTimes()
        assertTrue("first at ${first - mainCreated} ms", first - mainCreated >= 2000)
        assertTrue("loop gap ${second - first} ms", second - first in 2000 until 6000)
    }

    @Test
    fun noLoopTimeStopsAfterTheFirst() {
        // screenDuringTime 0 means no loop: after the first request, 5 more seconds must add none.
        start("ad.show" to "1", "config.firstInsertAdTime" to "1", "config.screenDuringTime" to "0")
        watch(20_000) { inserts() > 0 }
        watch(5000)
        assertEquals(1, inserts())
        assertTrue(d.activity is MainActivity)
    }
}
