/*
 * Launches a first run and checks the privacy panel: its text and both buttons. Refusing must keep
 * the splash screen and its panel, with the first-run flag still set. Agreeing must clear the flag
 * and open the main screen, and a second launch must go straight to the main screen.
 */
package com.tornebex.thermometer

import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.ui.activities.MainActivity
import com.tornebex.thermometer.ui.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the privacy panel of the first run. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    private val driver = AppDriver().startServer("ad.show" to "0").grantPermissions()
        .setFix(39.9042, 116.4074, "北京市", "北京市")

    @After
    fun stop() = driver.stopServer()

    @Test
    fun firstRunPanelDisagreeThenAgree() {
        driver.launch()
        // Joined into one string so a failed assertion prints all the shown text.
        val texts = driver.texts().joinToString("\n")
        assertTrue(texts, texts.contains("欢迎使用") && texts.contains("温度计") && texts.contains("隐私政策与用户协议"))
        assertTrue(driver.find("splashPrivacyTvAgree") != null && driver.find("splashPrivacyTvDisAgree") != null)

        driver.tap("splashPrivacyTvDisAgree")
        assertEquals(listOf("需要您的同意后才可继续使用温度计"), driver.newToasts())
        assertTrue(driver.activity is SplashActivity && driver.find("splashPrivacyCl") != null)
        assertTrue(AppSettings.isFirstEnterApp)

        // The 3000 ms wait lets start-up run on to the main screen after agreeing.
        driver.tap("splashPrivacyTvAgree", 3000)
        assertFalse(AppSettings.isFirstEnterApp)
        assertTrue(driver.activity is MainActivity)

        // the next start skips the panel and goes on with start-up
        driver.launch()
        assertTrue(driver.activity is MainActivity)
        assertTrue(driver.texts().none { it.contains("欢迎使用") })
    }
}
