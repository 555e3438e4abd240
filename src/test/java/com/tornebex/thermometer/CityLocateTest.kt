/*
 * Runs the app with no location and no saved city through the search's locate header. The first
 * tap must end in the failure toast. Once a position is set with setFix, a second tap must land on
 * Home showing the located city, and the saved-city history must stay empty.
 */
package com.tornebex.thermometer

import com.tornebex.thermometer.common.utils.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8's locate: the search's header asks LocationHelper for the device's fix. */
@RunWith(RobolectricTestRunner::class)
class CityLocateTest {
    private val d = AppDriver()

    @After
    fun stop() = d.stopServer()

    @Test
    fun locateFromHeader() {
        d.startServer("ad.show" to "0").grantPermissions().launch()
        // no fix and no saved city: Main opens the search by itself; locating fails with the code's toast
        d.tap("splashPrivacyTvAgree").settle(3000)
        // Drains the toasts raised during start-up, so the assertion below sees only the ones from
        // the locate tap.
        d.newToasts()
        d.tap("点击开启定位").settle(5000)
        assertEquals(listOf("定位失败，请重试"), d.newToasts())

        d.setFix(31.2304, 121.4737, "上海市", "上海市")
        d.tap("点击开启定位")
        // back on Home with the located city (AppState), nothing saved
        assertTrue(d.texts().containsAll(listOf("中心路< ><img>", "温度")))
        assertEquals(0, AppSettings.weatherCityHistory.size)
    }
}
