/*
 * Follows start-up from the splash screen to the main screen, with ads on and off. record()
 * registers lifecycle callbacks that add every created activity to created, so the tests can reach
 * earlier splash screens and count main screens; it must run before launch. untilMain() polls
 * until a main activity is current. splashAd(n) reads the ad container of the nth recorded splash
 * screen. The first test also relaunches with the server stopped to check the stored ad switch.
 */
package com.tornebex.thermometer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import app.config.AppConfig
import app.config2.AppState
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.ui.activities.MainActivity
import com.tornebex.thermometer.ui.activities.SplashActivity
import com.tornebex.topon.views.SplashAdLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start-up from the launcher (SplashActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    private val driver = AppDriver()
    /**
     * Filled only by record(); splashAd and mains read it, so their indexes count from the moment
     * record() ran.
     */
    private val created = ArrayList<Activity>()

    @After
    fun tearDown() = driver.stopServer()

    /** Records every activity created from now on. */
    private fun record() = driver.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) { created += a }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    })

    private fun mains() = created.count { it is MainActivity }

    /** Lets the start run until the main screen is up (network answers come slowly on a busy machine). */
    private fun untilMain() {
        var steps = 0
        // At most 60 rounds of 500 ms, about 30 s; the loop ends early once a MainActivity is
        // current, and the final settle lets it draw.
        while (steps++ < 60 && (driver.isClosed || driver.activity !is MainActivity)) driver.settle(500)
        driver.settle(1000)
    }

    /** The splash ad container of the [n]th splash screen started. */
    private fun splashAd(n: Int) = created.filterIsInstance<SplashActivity>()[n].findViewById<SplashAdLayout>(R.id.splashAd_flAd)!!

    @Test
    fun startWithAdsOnShowsSplashAdThenHomeWithLocatedCity() {
        record()
        // ad.show 1 turns ads on, and the screen duration key is set to 45 so the parsed config
        // can be checked below.
        driver.startServer("ad.show" to "1", "config.screenDuringTime" to "45").grantPermissions()
            .setFix(31.2304, 121.4737, "上海市", "上海市").launch()
            .tap("splashPrivacyTvAgree")
        untilMain()

        assertEquals(View.VISIBLE, (splashAd(0).parent as View).visibility)
        assertNotNull("splash ad requested", splashAd(0).splashAdLoader)
        assertTrue(AppConfig.isShowAd && AppSettings.isLastShowAd)
        // 45 can only come from the server value above, so this shows the config was fetched and
        // parsed.
        assertEquals(45, AppState.appConfig.screenDuringTime)
        assertTrue(driver.activity is MainActivity)
        assertEquals(1, mains())
        val located = AppState.location!!
        assertEquals("上海市" to "31.2304", located.city to located.latitude)
        // Home must show a text beginning with the short address built from the located city.
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith(located.getShortAddress()) })

        // The next start, with the server gone: no consent panel, the stored switch keeps the ad.
        driver.stopServer()
        driver.launch()
        untilMain()
        // Index 1 is the second launch's splash screen, since created still holds the first one.
        val privacy = created.filterIsInstance<SplashActivity>()[1].findViewById<View>(R.id.splashPrivacy_cl)
        assertEquals(View.GONE, privacy.visibility)
        assertNotNull("splash ad requested from the stored switch", splashAd(1).splashAdLoader)
        assertTrue(driver.activity is MainActivity)
        assertEquals(2, mains())
    }

    @Test
    fun startWithAdsOffAndNoFixGoesStraightToMain() {
        record()
        driver.startServer("ad.show" to "0").grantPermissions().launch().tap("splashPrivacyTvAgree")
        untilMain()

        assertNull("no splash ad with ads off", splashAd(0).splashAdLoader)
        assertFalse(AppConfig.isShowAd || AppSettings.isLastShowAd)
        assertTrue(driver.activity is MainActivity)
        assertEquals(1, mains())
        // No position was set, so no location is held even though start-up finished.
        assertNull(AppState.location)
    }
}
