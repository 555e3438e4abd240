/*
 * Checks the navigation graph from start-up. The driver is given its server, permissions and
 * Beijing position when the field is built, so the test itself only launches. destination() asks
 * the current activity's nav controller for its current destination id, so it must be read after
 * each tap has settled. The test visits every tab, the settings page and its sub-pages, and both
 * routes of the add button.
 */
package com.tornebex.thermometer

import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.tornebex.thermometer.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen with its four tabs, and the stack destinations opened from their buttons. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    private val driver = AppDriver().startServer("ad.show" to "0").grantPermissions()
        .setFix(39.9042, 116.4074, "北京市", "北京市")

    @After
    fun stop() = driver.stopServer()

    /**
     * Null when the controller has no current destination; the asserts then fail against the
     * expected id.
     */
    private fun destination() = Navigation.findNavController(driver.activity, R.id.main_navHost).currentDestination?.id

    @Test
    fun startReachesTabsAndEachDestinationOpens() {
        driver.launch().tap("splashPrivacyTvAgree", 3000)
        assertTrue(driver.activity is MainActivity)
        assertEquals(R.id.mainFragment, destination())
        val pager = driver.view("mainViewPager") as ViewPager2
        // each tab opens its page, showing a view of that page
        listOf("天气" to "weatherVp", "地图" to "map_viewMap", "排行" to "rank_rg", "温度" to "homeViewThermometer")
            .forEach { (tab, pageView) ->
                driver.tap(tab)
                assertNotNull("$tab page", driver.find(pageView))
            }
        // The loop ends on the thermometer tab, so the pager must be back at index 0.
        assertEquals(0, pager.currentItem)

        driver.tap("homeIvSetting")
        assertEquals(R.id.settingFragment, destination())
        driver.tap("settingScvUnit")
        assertEquals(R.id.unitFragment, destination())
        driver.back().tap("settingScvAbout")
        assertEquals(R.id.aboutFragment, destination())
        // Two backs pop About and then Settings, returning to the main fragment.
        driver.back().back()
        assertEquals(R.id.mainFragment, destination())

        // no saved city: the add button opens the city search; with one, the city manager
        driver.tap("homeViewAddWeather")
        assertEquals(R.id.citySearchFragment, destination())
        driver.tap("上海", 3000)
        assertEquals(R.id.mainFragment, destination())
        driver.tap("温度").tap("homeViewAddWeather")
        assertEquals(R.id.cityManagerFragment, destination())
    }
}
