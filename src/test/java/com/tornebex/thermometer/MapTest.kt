/*
 * Compares the cities inside the map's visible region with the cities that carry markers, both
 * before and after a drag. The cities come from the server's table file: comment, header and blank
 * lines are skipped, column 0 is the name, and columns 6 and 7 are latitude and longitude. inBox()
 * builds a latitude and longitude range from the region's four corners. marked() maps each marker
 * back to a city by exact position, so a marker at any other point makes first() throw.
 */
package com.tornebex.thermometer

import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Map tab (J12): a marker per server city inside the visible box, reloaded when the camera moves. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val driver = AppDriver()

    /** The server's cities (stubs/server/data/cities.csv) by name to point. */
    private val cities = File("stubs/server/data/cities.csv").readLines()
        .filter { !it.startsWith("#") && !it.startsWith("name,") && it.isNotBlank() }
        .map { it.split(',') }.associate { it[0] to LatLng(it[6].toDouble(), it[7].toDouble()) }

    @After
    fun tearDown() = driver.stopServer()

    private fun MapView.inBox(): Set<String> {
        val r = map.projection.visibleRegion
        val corners = listOf(r.farLeft, r.farRight, r.nearLeft, r.nearRight)
        // Taking the min and max over all four corners gives an axis-aligned box that contains the
        // region even when its corners are not aligned with the axes.
        return cities.filterValues { p ->
            p.latitude in corners.minOf { it.latitude }..corners.maxOf { it.latitude } &&
                p.longitude in corners.minOf { it.longitude }..corners.maxOf { it.longitude }
        }.keys
    }

    private fun MapView.marked(): Set<String> =
        map.mapScreenMarkers.map { m -> cities.entries.first { it.value == m.position }.key }.toSet()

    @Test
    fun marksCitiesInViewAndReloadsAfterDrag() {
        driver.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        driver.tap("splashPrivacyTvAgree", 3000).toMain().tap("地图", 3000)
        val mapView = driver.view("map_viewMap") as MapView
        assertEquals(setOf("北京"), mapView.inBox())
        assertEquals(mapView.inBox(), mapView.marked())

        // Drags Tianjin's point to the centre of the view: Beijing leaves the box.
        val from = mapView.map.projection.toScreenLocation(cities.getValue("天津"))
        // The drag offset brings Tianjin's screen point to the centre: for a 1080 px wide view
        // with Tianjin at x = 700, the horizontal drag is 540 - 700 = -160 px.
        driver.swipe("map_viewMap", mapView.width / 2 - from.x, mapView.height / 2 - from.y, 3000)
        assertEquals(setOf("天津"), mapView.inBox())
        assertEquals(mapView.inBox(), mapView.marked())
        // Every marker must carry a drawn icon bitmap, not just a position.
        assertTrue(mapView.map.mapScreenMarkers.all { it.options.icon.bitmap != null })
    }
}
