/*
 * Checks two features of the settings page in a started app. The rate card must appear only once a
 * market app is installed, and then start that app on this package's store page. The ad push
 * switch, on by default, must stay off after a full restart. start() launches, agrees to privacy,
 * reaches the main screen and opens settings; each test sets the server and position before
 * calling it.
 */
package com.tornebex.thermometer

import android.net.Uri
import android.widget.CheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J15 and J16: the settings page's rate card and ad push switch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.stopServer()

    private fun start() = d.launch().tap("splashPrivacyTvAgree").toMain().tap("homeIvSetting")

    @Test
    fun rateCardOnlyWithTheChannelsMarketAndItOpensThere() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市")
        start()
        assertNull(d.find("settingScvAppraise"))
        // Back to Home so the settings page is built again after the market app is installed.
        d.back()

        // The channel's (yingyongbao) market app gets installed.
        d.installMarket().tap("homeIvSetting")
        d.view("settingScvAppraise").performClick()
        val sent = shadowOf(d.app).nextStartedActivity
        assertEquals("com.tencent.android.qqdownloader", sent.`package`)
        assertEquals(Uri.parse("market://details?id=${d.app.packageName}"), sent.data)
    }

    @Test
    fun adPushSwitchStaysOffAfterANewStart() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市")
        start()
        val box = d.view("settingAdPushCk") as CheckBox
        assertTrue(box.isChecked)
        d.tap("settingAdPushCk")
        assertFalse(box.isChecked)

        // A new start: every screen closed, then the launcher again, the app's data kept.
        while (!d.isClosed) { d.activity.finish(); d.settle(300) }
        d.launch().toMain().tap("homeIvSetting")
        assertFalse((d.view("settingAdPushCk") as CheckBox).isChecked)
    }
}
