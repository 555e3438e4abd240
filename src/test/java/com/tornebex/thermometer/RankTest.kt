/*
 * Opens the Rank tab after start-up and compares its rows with the server's US cities, read from
 * the same table file. coldestFirst sorts those cities by column 10: the up order must be its
 * reverse and the down order the list itself. rows() reads each visible row's position, city and
 * temperature, looking the ids up by name. assertRows compares only as many cities as are shown,
 * which must be at least three.
 */
package com.tornebex.thermometer

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Rank tab (J13): the device country's cities (Robolectric's default locale is en-US; the country is read once a process), up = hottest first, down = coldest first; refresh asks again. */
@RunWith(RobolectricTestRunner::class)
class RankTest {
    private val driver = AppDriver()

    /** The server's US cities (stubs/server/data/cities.csv), coldest first. */
    private val coldestFirst = File("stubs/server/data/cities.csv").readLines()
        .filter { !it.startsWith("#") && !it.startsWith("name,") && it.isNotBlank() }
        .map { it.split(',') }.filter { it[3] == "US" }.sortedBy { it[10].toDouble() }.map { it[0] }

    @After
    fun tearDown() = driver.stopServer()

    /** The shown rows: position, city, temperature. */
    private fun rows(): List<List<String>> {
        val rv = driver.view("rankChild_rv") as ViewGroup
        return (0 until rv.childCount).map { i ->
            listOf("tvSerialValue", "tvLocation", "tvTem").map { id ->
                rv.getChildAt(i).findViewById<TextView>(driver.app.resources.getIdentifier(id, "id", driver.app.packageName))!!.text.toString()
            }
        }
    }

    private fun assertRows(expectedCities: List<String>) {
        val rows = rows()
        assertTrue(rows.size >= 3)
        // take(rows.size) lets a list of 20 cities match a screen showing 8 rows.
        assertEquals(expectedCities.take(rows.size), rows.map { it[1] })
        // Positions must run 1, 2, 3 and so on down the shown rows.
        assertEquals((1..rows.size).map { "$it" }, rows.map { it[0] })
        assertTrue(rows.all { it[2].endsWith("℃") })
    }

    @Test
    fun upAndDownOrderThenRefreshAsksAgain() {
        driver.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        driver.tap("splashPrivacyTvAgree", 3000).toMain().tap("排行", 3000)
        assertRows(coldestFirst.reversed())
        driver.tap("rank_rbDown", 3000)
        assertRows(coldestFirst)

        // With the server gone a pull to refresh fails into the error page; its retry asks again.
        driver.stopServer()
        driver.swipe("rankChild_rv", 0, 300, 3000)
        // The list view is gone once the error page replaces it.
        assertTrue(driver.find("rankChild_rv") == null)
        // Restarting the server before the retry lets the second request succeed.
        driver.startServer("ad.show" to "0")
        driver.tap("loadError_tvRetry", 3000)
        assertRows(coldestFirst)
    }
}
