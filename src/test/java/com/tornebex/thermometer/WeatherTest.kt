/*
 * Drives the app's Weather tab under Robolectric and checks what the pager pages, the main screen
 * and the shared image show. openWeather runs before each test and sets the same starting state: a
 * Beijing location fix, 乌鲁木齐 and 上海 saved, and the theme flag cleared. It then launches the app
 * and opens the tab, so each test begins with three pages. The page, texts, colour and
 * seenAtPageTop helpers read the shown page's view tree, its background colours and the pixels
 * actually drawn. BackendServer's "clock" value steers which hours the pages list, and tearDown
 * stops the server after every test.
 */
package com.tornebex.thermometer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.blankj.utilcode.util.UriUtils
import com.tornebex.thermometer.common.data.bean.LocationResponse
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.ui.view.FutureDaysChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.ZoneId

/** The Weather tab from the launcher: a page per saved city, the theme switch, the share card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class WeatherTest {

    private val d = AppDriver()
    /**
     * noon is computed in this zone: 12:00 at UTC+8 is 04:00 UTC, and that epoch second becomes
     * "clock"; the refresh check adds 3 * 3600 to it.
     */
    private val beijing = ZoneId.of("Asia/Shanghai")

    /** Today's noon in Beijing: daylight in every city used, so each page has its day colour. */
    private val noon = LocalDate.now(beijing).atTime(12, 0).atZone(beijing).toEpochSecond()

    @After
    fun tearDown() {
        d.stopServer()
    }

    /**
     * The coordinates are stored as strings, district is blank, country is always 中国, and sid is
     * passed through unchanged.
     */
    private fun city(name: String, province: String, sid: Int, lat: Double, lon: Double) = LocationResponse().apply {
        city = name; this.province = province; country = "中国"; this.sid = sid; district = ""
        latitude = lat.toString(); longitude = lon.toString()
    }

    /** Starts in Beijing with 上海 and 乌鲁木齐 saved (as the city search saves them) and opens the Weather tab. */
    private fun openWeather(): ViewPager2 {
        // The fix at 39.9042, 116.4074 named 北京市 is the located city, the pager's first page;
        // "clock" is the Beijing-noon epoch second.
        d.startServer("ad.show" to "0", "clock" to noon.toString()).grantPermissions()
            .setFix(39.9042, 116.4074, "北京市", "北京市")
        // Cleared before launch so the themed look never carries over; the theme test expects it
        // to turn true after one tap.
        AppSettings.isWeatherThemeChanged = false
        // 乌鲁木齐 is saved before 上海, yet the pager shows 上海 second and 乌鲁木齐 third, so the later save
        // comes first after the located page.
        AppSettings.saveWeatherCity(city("乌鲁木齐", "新疆维吾尔自治区", 101130101, 43.8256, 87.6168))
        AppSettings.saveWeatherCity(city("上海", "上海市", 101020100, 31.2304, 121.4737))
        d.launch()
        // The privacy panel is tapped only when find returns a view; when it is absent, the call
        // is skipped.
        d.find("splashPrivacyTvAgree")?.let { d.tap("splashPrivacyTvAgree", 3000) }
        d.toMain()
        // Child 1 of the tab bar is Weather; child 0 is the home tab that
        // pagePerSavedCityWithItsWeather visits.
        tab(1)
        return d.view("weatherVp") as ViewPager2
    }

    private fun tab(index: Int) {
        (d.view("mainTabBarLayout") as ViewGroup).getChildAt(index).performClick()
        d.settle(3000)
    }

    /**
     * A leftward drag of two thirds of the pager width moves one page on. On a 1080 px pager
     * (360dp at xxhdpi), the drag is -720 px.
     */
    private fun swipe(vp: ViewPager2) = d.swipe("weatherVp", -vp.width * 2 / 3, 0, 2500)

    /** The shown page's view tree (all of it, scrolled out of sight or not). */
    private fun page(vp: ViewPager2): View =
        (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(vp.currentItem)!!.itemView


    /**
     * Only whole strings count, so a check such as "19°" in texts fails when the temperature
     * shares a TextView with other text.
     */
    private fun texts(v: View) = d.all(v).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Only a plain colour background can be read; any other drawable makes the cast throw, which
     * fails the test.
     */
    private fun colour(v: View) = (v.background as ColorDrawable).color

    /**
     * The parent of mainIvBg, whose background colour the tests treat as the main screen colour
     * that follows the shown city.
     */
    private fun mainRoot() = d.view("mainIvBg").parent as View

    /** The colour a person sees at the top left of the shown page. */
    private fun seenAtPageTop(vp: ViewPager2): Int {
        // The whole window is drawn into a bitmap, so the result is what shows on top, not a
        // view's background property.
        val decor = d.activity.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        // getLocationInWindow gives the page's top-left in window pixels, and the sample is taken
        // 8 px in from it on each axis.
        val at = IntArray(2).also { page(vp).getLocationInWindow(it) }
        return screen.getPixel(at[0] + 8, at[1] + 8)
    }

    /**
     * The view whose background the theme test reads: white by default, 0x33000000 when themed.
     */
    private fun card(vp: ViewPager2) = page(vp).findViewById<View>(R.id.weatherChild_viewTAndM)

    /** The first hour the hourly row lists after "现在". */
    private fun firstHour(texts: List<String>) = texts.drop(texts.indexOf("现在")).first { Regex("\\d\\d:00").matches(it) }

    @Test
    fun pagePerSavedCityWithItsWeather() {
        val vp = openWeather()
        // Three pages: the located city plus the two saved ones.
        assertEquals(3, vp.adapter!!.itemCount)
        assertTrue("19°" in texts(page(vp)))
        // Baseline for checking that moving to 上海 changes the main colour.
        val locatedColour = colour(mainRoot())

        swipe(vp)
        assertEquals(1, vp.currentItem)
        assertEquals("上海", (d.view("weatherTvCity") as TextView).text.toString())
        assertNotEquals(locatedColour, colour(mainRoot()))
        // The page's top-left pixel equals the main background colour, so that colour is what
        // shows through there.
        assertEquals(colour(mainRoot()), seenAtPageTop(vp))
        tab(0)
        // The home tab shows the city last shown on the pager, not the located one.
        assertEquals("上海", (d.view("homeTvCity") as TextView).text.toString())
        tab(1)
        val shanghai = texts(page(vp))
        assertTrue(shanghai.toString(), listOf("21°", "阴", "逐小时预报", "多日预报", "今天", "明天", "穿衣", "洗车").all { it in shanghai })
        assertTrue(d.all(page(vp)).any { it is FutureDaysChart && it.width > 0 })
        // With the clock at noon, the first hour after 现在 is 13:00.
        assertEquals("13:00", firstHour(shanghai))

        // pull to refresh asks the server again: three hours later the hourly row starts at 16:00
        BackendServer.set("clock", (noon + 3 * 3600).toString())
        // A downward drag of half the pager height pulls to refresh. The clock is now noon plus
        // 10800 s, which is 15:00, so the row starts at 16:00.
        d.swipe("weatherVp", 0, vp.height / 2, 3000)
        assertEquals("16:00", firstHour(texts(page(vp))))

        swipe(vp)
        val urumqi = texts(page(vp))
        assertTrue(urumqi.toString(), "14°" in urumqi && "大风预警" in urumqi)
        // The sunrise lines differ between 上海 and 乌鲁木齐, so each page carries its own city's data.
        assertNotEquals(shanghai.first { it.startsWith("日出") }, urumqi.first { it.startsWith("日出") })

        // the pager's view is rebuilt on return from the city manager: still one page per city
        d.tap("weatherViewAddWeather").back()
        // The pager is looked up again instead of reusing vp, because its view is rebuilt.
        assertEquals(3, (d.view("weatherVp") as ViewPager2).adapter!!.itemCount)
    }

    @Test
    fun themeSwitchRecoloursMainAndEveryPage() {
        val vp = openWeather()
        // Before any switch, the card is plain white.
        assertEquals(Color.WHITE, colour(card(vp)))

        d.tap("weatherIvThemeSwitch", 3000)
        assertTrue(AppSettings.isWeatherThemeChanged)
        assertEquals(0xFF999999.toInt(), colour(mainRoot()))
        assertEquals(1f, d.view("mainIvBg").alpha)
        assertNotNull((d.view("mainIvBg") as ImageView).drawable)
        // One tap sets the flag, colours the main background 0xFF999999, shows mainIvBg fully
        // opaque with an image, and gives the card the translucent 0x33000000.
        assertEquals(0x33000000, colour(card(vp)))
        swipe(vp)
        // The next page has the same card colour, so the switch reaches pages beyond the one it
        // was tapped on.
        assertEquals(0x33000000, colour(card(vp)))

        d.tap("weatherIvThemeSwitch", 3000)
        assertEquals(0f, d.view("mainIvBg").alpha)
        assertEquals(Color.WHITE, colour(card(vp)))
        // The second tap reverts the card and mainIvBg. The main colour becomes 0xFF959799, which
        // is 上海's cloudy colour, since that page is now shown.
        assertEquals(0xFF959799.toInt(), colour(mainRoot()))
    }

    @Test
    fun shareSendsTheShownCityAsAnImage() {
        val vp = openWeather()
        // The share is made from the second page, 上海.
        swipe(vp)
        d.tap("weatherIvShare", 2000)

        // single() fails unless exactly one intent was sent.
        val chooser = d.sentIntents.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33, so the older form is used and its
        // deprecation warning is silenced.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The streamed Uri is read back as a file and decoded as a bitmap.
        val bytes = UriUtils.uri2File(uri)!!.readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // the card is the shown page's (上海, cloudy: its weather colour #959799)
        val corner = image.getPixel(image.width / 2, 4)
        // Each channel must be within 6 of 0x95, 0x97 and 0x99. For example, 0xFF979698 passes
        // with differences 2, -1 and -1. On failure, the pixel's hex string is the message.
        assertTrue(Integer.toHexString(corner), listOf(Color.red(corner) - 0x95, Color.green(corner) - 0x97, Color.blue(corner) - 0x99).all { it in -6..6 })
    }
}
