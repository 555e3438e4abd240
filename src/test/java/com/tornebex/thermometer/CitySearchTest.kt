/*
 * Opens the city search from Home with a Beijing position and walks through it. It checks the hot
 * cities under the located header and the wait before a typed name is searched. An unknown name
 * must end in the failure toast, and an empty field must hide the results without a request.
 * Finally a pick must become the only saved city, show on Home, and appear as a second Weather
 * page.
 */
package com.tornebex.thermometer

import androidx.viewpager2.widget.ViewPager2
import com.tornebex.thermometer.common.utils.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: city search from Home's add button: hot cities, debounced search, unknown/empty name, pick. */
@RunWith(RobolectricTestRunner::class)
class CitySearchTest {
    private val d = AppDriver()

    @After
    fun stop() = d.stopServer()

    @Test
    fun searchPicksCityForHomeAndWeather() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        d.tap("splashPrivacyTvAgree").settle(3000)
        d.tap("homeViewAddWeather")
        // the server's hot cities (hot=1 in cities.csv) under the located header
        assertTrue(d.texts().containsAll(listOf("热门城市", "北京", "上海", "21℃")))

        // nothing is asked before 500 ms without new input
        d.type("citySearchEtSearch", "州", settleMs = 300)
        // 300 ms after typing is still inside the 500 ms wait, so no result row exists yet; the
        // 1500 ms settle below runs past it.
        assertFalse(d.texts().any { it.startsWith("杭州，") })
        d.settle(1500)
        assertTrue(d.texts().containsAll(listOf("兰州，甘肃省，中国", "杭州，浙江省，中国")))

        // Clears earlier toasts so only the unknown name's toast is compared.
        d.newToasts()
        d.type("citySearchEtSearch", "火星")
        assertEquals(listOf("城市搜索失败，请重新输入"), d.newToasts())

        // an empty field hides the results and asks nothing (the server would answer null: toast)
        d.type("citySearchEtSearch", "")
        assertFalse(d.texts().any { it.startsWith("杭州，") })
        assertEquals(emptyList<String>(), d.newToasts())

        d.type("citySearchEtSearch", "杭")
        d.tap("杭州，浙江省，中国")
        assertEquals(listOf("杭州"), AppSettings.weatherCityHistory.map { it.city })
        assertTrue("Home shows the pick: ${d.texts()}", "杭州" in d.texts())

        d.tap("天气")
        assertTrue("杭州" in d.texts())
        // the located city's page and the picked one
        assertEquals(2, (d.view("weatherVp") as ViewPager2).adapter!!.itemCount)
    }
}
