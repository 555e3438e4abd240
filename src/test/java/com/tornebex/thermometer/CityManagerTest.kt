/*
 * Seeds four saved cities, opens the city manager from the Weather tab, and checks its list, its
 * six-city cap, swiping, edit-mode delete and selection. pages() and rows() re-read the pager and
 * the list from the live view tree on every call, so they reflect the state after each tap.
 * swipe() feeds raw touch events straight to the RecyclerView and reports the row's horizontal
 * scroll afterwards. The server is started before launch in the test and stopped after it.
 */
package com.tornebex.thermometer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.utils.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: the city manager from the Weather tab: located row, add up to the limit, delete with confirm, select. */
@RunWith(RobolectricTestRunner::class)
class CityManagerTest {
    private val d = AppDriver()

    @After
    fun stop() = d.stopServer()

    /**
     * Page count of the Weather pager: one page per city shown, the located one included.
     */
    private fun pages() = (d.view("weatherVp") as ViewPager2).adapter!!.itemCount

    private fun rows() = d.view("cityManagerRv") as RecyclerView

    /** Drags row [i] of the city list from its right end past its left end; returns how far it slid. */
    private fun swipe(i: Int): Int {
        val row = rows().getChildAt(i)
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // Every event reuses the down time t, so the sequence reads as one gesture to the list.
        fun send(action: Int, x: Float) = rows().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, row.right - 5f)
        // Moves left in 20 px steps, from 25 px inside the right edge to 60 px past the left edge.
        // For a row spanning 0..1080 that gives x = 1055, 1035, ... down to -45.
        for (x in row.right - 25 downTo row.left - 60 step 20) send(MotionEvent.ACTION_MOVE, x.toFloat())
        send(MotionEvent.ACTION_UP, row.left - 60f)
        d.settle(500)
        // A positive scrollX means the row slid left; 0 means the swipe had no effect on it.
        return row.scrollX
    }

    private fun deleteShown(i: Int) = rows().getChildAt(i).findViewById<View>(R.id.cityManager_ivDelete)!!.visibility == View.VISIBLE

    @Test
    fun manageCities() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        d.tap("splashPrivacyTvAgree").settle(3000)
        // four saved cities, as picks in the search save them
        listOf(Triple(101020100, "上海", "上海市"), Triple(101280101, "广州", "广东省"),
            Triple(101270101, "成都", "四川省"), Triple(101110101, "西安", "陕西省")).forEach { (sid, city, province) ->
            AppSettings.saveWeatherCity(LocationResponse(sid = sid, city = city, province = province, country = "中国"))
        }
        d.tap("天气").tap("weatherViewAddWeather")
        // the located city first, then the saved ones, each with the server's temperature
        assertEquals(listOf("中心路", "19℃", "西安", "20℃"), d.texts().filter { it in setOf("中心路", "19℃", "西安", "20℃") })

        // the fifth city through the manager's search, which pops the manager
        d.tap("cityManagerViewSearch").type("citySearchEtSearch", "深圳").tap("深圳，广东省，中国")
        // Six pages: the located city, the four seeded ones and the new pick.
        assertEquals(6, pages())
        d.tap("weatherViewAddWeather")
        d.newToasts()
        d.tap("cityManagerViewSearch")
        // Five saved cities plus the located one reach the limit of six, so the search button only
        // shows the toast and the manager stays open.
        assertEquals(listOf("最多只能添加6个城市"), d.newToasts())
        assertTrue("城市管理" in d.texts())
        assertEquals(5, AppSettings.weatherCityHistory.size)

        // the located row neither slides nor shows delete in edit mode; a saved one does both
        assertEquals(0, swipe(0))
        assertTrue(swipe(1) > 0)
        d.tap("cityManagerIvEdit")
        assertFalse(deleteShown(0))
        assertTrue(deleteShown(1))

        d.tap("cityManagerIvDelete")
        assertTrue("确定删除？" in d.texts())
        d.tap("confirmTvEnsure")
        assertFalse("深圳" in d.texts())
        // Deleting the newest entry leaves the rest newest first, the reverse of the order they
        // were saved.
        assertEquals(listOf("西安", "成都", "广州", "上海"), AppSettings.weatherCityHistory.map { it.city })
        // out of edit mode a tap selects a city: the Weather tab gets back with it shown, 深圳's page gone
        d.tap("cityManagerTvComplete").tap("西安")
        assertEquals(5, pages())
        assertTrue("西安" in d.texts())
    }
}
