/*
 * Checks the main screen's tab bar and its back-to-exit rule after start-up with a Beijing
 * position. Each tab is clicked from last to first, and only that tab's marker view may be found.
 * Back presses then exercise the two-second window: a first press shows the hint, a press after
 * the window shows it again, and a quick third press closes the app.
 */
package com.tornebex.thermometer

import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's tabs and its double back to exit (J3), from the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val driver = AppDriver()

    @After
    fun stop() {
        driver.close()
        driver.stopServer()
    }

    @Test
    fun tabsShowTheirPagesAndBackTwiceExits() {
        driver.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
            .tap("splashPrivacyTvAgree", 3000)
        val tabs = driver.view("mainTabBarLayout") as ViewGroup
        // One view of each page, in tab order: Home, Weather, Map, Rank.
        val pages = listOf("homeTvCity", "weatherTvCity", "mapViewMap", "rankRg")
        // Reverse order leaves tab 0 selected when the back presses start.
        for (i in pages.indices.reversed()) {
            tabs.getChildAt(i).performClick()
            driver.settle(2000)
            pages.forEachIndexed { j, page -> if (j == i) assertNotNull(page, driver.find(page)) else assertNull(page, driver.find(page)) }
        }

        driver.newToasts()
        driver.back()
        assertEquals(listOf("再按一次退出"), driver.newToasts())
        // A second back after the 2 s window (the clock's time) only shows the hint again.
        Thread.sleep(2100)
        driver.back()
        assertFalse(driver.isClosed)
        assertEquals(listOf("再按一次退出"), driver.newToasts())
        driver.back(500)
        assertTrue(driver.isClosed)
    }
}
