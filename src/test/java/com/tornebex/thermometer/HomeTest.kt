/*
 * Starts from the launcher with a Beijing position and checks the Home tab. The located city must
 * show the server's readings, and tab 0's title colour must follow the temperature. A pull to
 * refresh must pick up a moved position, the add button must route first to search and then to the
 * manager, and the share button must send a screenshot. start() chains the server, permissions,
 * position, launch and the privacy agree tap, so every test begins on the main screen; stop()
 * closes the driver before stopping the server.
 */
package com.tornebex.thermometer

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornebex.common.ui.views.tabview.TabBarItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import utils.FileHelper

/** Home tab (J5), its add/manage entry (J7) and its share (J6), from the launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    private val driver = AppDriver()

    @After
    fun stop() {
        driver.close()
        driver.stopServer()
    }

    /** From the launcher in Beijing, through the privacy panel to the main screen. */
    private fun start() =
        driver.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
            .tap("splashPrivacyTvAgree", 3000)

    /**
     * Reads the first tab's title colour through withTitleView; the result stays 0 only if the
     * block never runs.
     */
    private fun tab0Color(): Int {
        var color = 0
        ((driver.view("mainTabBarLayout") as ViewGroup).getChildAt(0) as TabBarItem).withTitleView { color = currentTextColor }
        return color
    }

    @Test
    fun locatedCityShowsServerReadingsAndPullRefreshAsksAgain() {
        start()
        val texts = driver.texts()
        assertTrue(texts.toString(), (driver.view("homeTvCity") as TextView).text.startsWith("中心路"))
        // Beijing in cities.csv: 18.5 °C, feel 17.2, humidity 0.32; at 10° or more tab 0 is red.
        assertTrue(texts.toString(), texts.containsAll(listOf("19℃", "体感温度：17℃", "湿度：32%")))
        assertEquals(0xFFF21818.toInt(), tab0Color())

        // The device moves to Harbin (8.2 °C): a pull re-locates and asks the server again.
        driver.setFix(45.8038, 126.5350, "哈尔滨市", "黑龙江省")
        // A 300 px downward drag on the refresh layout triggers the pull; 8.2 rounds to 8, under
        // the 10° mark, so tab 0 takes the other colour.
        driver.swipe("homeRefreshLayout", 0, 300, 3000)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("8℃", "体感温度：5℃", "湿度：45%")))
        assertEquals(0xFF007AFF.toInt(), tab0Color())
    }

    @Test
    fun addOpensSearchWithoutSavedCityThenManagerAndChosenCityShows() {
        start()
        driver.tap("homeViewAddWeather", 3000)
        assertNotNull(driver.find("citySearchEtSearch"))
        driver.tap("上海", 3000)
        // Shanghai in cities.csv: 21.3 °C, feel 22.0, humidity 0.68.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("21℃", "体感温度：22℃", "湿度：68%")))

        // A city is saved now, so the same button opens the city manager instead of the search.
        driver.tap("homeViewAddWeather", 3000)
        assertNotNull(driver.find("cityManagerRv"))
        assertNull(driver.find("citySearchEtSearch"))
    }

    @Test
    fun shareSendsScreenshotImage() {
        start()
        driver.installShareSheet().tap("homeIvShare")

        // single() fails unless exactly one intent was sent by the share tap.
        val chooser = driver.sentIntents.single()
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The app's file provider answers for the uri (reading its stream needs JDK internals here).
        val (name, size) = driver.app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst(); it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) to it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
        }
        // Equal lengths tie the uri to the file of that name under SaveImg.
        val file = FileHelper.getFile("SaveImg", name)
        assertEquals(file.length(), size)
        val image = file.inputStream().buffered().use { BitmapFactory.decodeStream(it) }
        // The Home page's width, and taller than the page by the footer below it.
        val page = driver.view("homeTitleBar").parent as View
        assertEquals(page.width, image.width)
        assertTrue(image.height > page.height)
    }
}
