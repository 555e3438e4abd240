/*
 * Switches units in Settings and checks that every tab's text and the map markers change with
 * them, then switches back. tab(i) clicks the ith tab and returns its texts after settling.
 * markers() goes through tab 2 and collects each marker's icon bitmap, and ticked() tells whether
 * a unit card's tick is shown. chooseUnits opens Units from Home, checks the starting card, taps
 * the new ones and returns with two backs.
 */
package com.tornebex.thermometer

import android.graphics.Bitmap
import android.view.ViewGroup
import com.amap.api.maps.MapView
import com.tornebex.common.ui.views.StripCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J14: the unit chosen in Settings reaches Home, Weather, Rank and the Map markers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnitTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stopServer()

    private fun tab(i: Int): List<String> {
        (d.view("main_tabBarLayout") as ViewGroup).getChildAt(i).performClick()
        d.settle(2500)
        return d.texts()
    }

    private fun markers(): List<Bitmap> =
        (tab(2).let { d.view("map_viewMap") as MapView }).map.mapScreenMarkers.map { it.options.icon.bitmap!! }

    private fun ticked(card: String) = (d.view(card) as StripCardView).findViewById<android.view.View>(R.id.stripCard_ivDesc)!!.isShown

    /** Opens Units from Home's settings button, the [from] card ticked, and picks [to] (and [more]). */
    private fun chooseUnits(from: String, to: String, vararg more: String) {
        tab(0)
        d.tap("homeIvSetting").tap("settingScvUnit")
        assertTrue(ticked(from))
        (listOf(to) + more).forEach { d.tap(it) }
        // The tick must move from the old card to the picked ones.
        assertTrue(ticked(to) && more.all { ticked(it) } && !ticked(from))
        d.back().back()
    }

    @Test
    fun fahrenheitAndWindUnitReachEveryTabAndBack() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        d.tap("splashPrivacyTvAgree").toMain()
        assertTrue(d.texts().toString(), d.texts().any { it.endsWith("℃") })
        val celsiusMarkers = markers()
        assertTrue(celsiusMarkers.isNotEmpty())

        chooseUnits("unit_scvTemC", "unit_scvTemF", "unit_scvWindKm")
        val home = d.texts()
        assertTrue(home.toString(), home.any { it.endsWith("℉") } && home.none { it.endsWith("℃") })
        val weather = tab(1)
        // The Weather tab must show a range such as 12℉/25℉ and a wind value in km/h.
        assertTrue(weather.toString(), weather.any { it.matches(Regex("-?\\d+℉/-?\\d+℉")) } && weather.any { "km/h" in it })
        val rank = tab(3)
        assertTrue(rank.toString(), rank.any { it.endsWith("℉") } && rank.none { it.endsWith("℃") })
        val fahrenheitMarkers = markers()
        assertEquals(celsiusMarkers.size, fahrenheitMarkers.size)
        // Markers are paired by order; sameAs compares pixels, so every Fahrenheit marker must be
        // drawn differently from its Celsius one.
        assertFalse(celsiusMarkers.zip(fahrenheitMarkers).any { it.first.sameAs(it.second) })

        chooseUnits("unit_scvTemF", "unit_scvTemC")
        assertTrue(d.texts().any { it.endsWith("℃") })
        assertTrue(tab(3).none { it.endsWith("℉") })
        // After switching back, each marker must be pixel-identical to its first Celsius render,
        // in the same order.
        assertTrue(celsiusMarkers.zip(markers()).all { it.first.sameAs(it.second) })
    }
}
