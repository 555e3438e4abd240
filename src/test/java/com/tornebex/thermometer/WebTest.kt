/*
 * Checks that the privacy page opens in WebActivity from two places, the About screen and the link
 * on the first-run prompt, and that closing it returns to where it came from. Both tests end in
 * privacyPageShownThenClosed, which checks the activity, the title and the URL last loaded into
 * the WebView under web_container, then taps close.
 */
package com.tornebex.thermometer

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.tornebex.thermometer.ui.activities.MainActivity
import com.tornebex.thermometer.ui.activities.SplashActivity
import com.tornebex.thermometer.ui.activities.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J17 and J18: About's version and privacy link, the first-run panel's privacy link, the web page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebTest {
    private val d = AppDriver()
    /**
     * Matched as a whole string against the screen's texts.
     */
    private val title = "《隐私政策与使用条款》"

    @After
    fun tearDown() = d.stopServer()

    /**
     * Depth-first search: v itself if it is a WebView, otherwise the first WebView found among its
     * children in order; a non-WebView leaf gives null.
     */
    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    /** The privacy page is open in WebActivity, on the stand-in's host, with its title; close returns. */
    private fun privacyPageShownThenClosed() {
        assertTrue(d.activity is WebActivity)
        assertTrue(d.texts().toString(), title in d.texts())
        val web = webViewIn(d.view("web_container"))!!
        // The expected URL is built from the app.server system property; if it is unset, the
        // prefix becomes the text null and the check fails.
        assertEquals(System.getProperty("app.server") + "/coin/static/private_temp.html", shadowOf(web).lastLoadedUrl)
        d.tap("web_ivClose")
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPage() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        d.tap("splashPrivacyTvAgree").toMain().tap("homeIvSetting").tap("settingScvAbout")
        // The expected text is V plus versionName; for example, a versionName of 1.2.0 gives
        // V1.2.0.
        val version = "V" + d.app.packageManager.getPackageInfo(d.app.packageName, 0).versionName
        assertEquals(version, (d.view("tvVersionValue") as TextView).text.toString())
        d.tap("aboutTvPrivacy")
        privacyPageShownThenClosed()
        assertTrue(d.activity is MainActivity && version in d.texts())
    }

    @Test
    fun firstRunPanelPrivacyLinkOpensThePage() {
        d.startServer("ad.show" to "0").grantPermissions().setFix(39.9042, 116.4074, "北京市", "北京市").launch()
        val prompt = d.view("tvPrompt") as TextView
        val text = prompt.text as Spanned
        // single() requires exactly one clickable span in the prompt.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertTrue(text.substring(text.getSpanStart(link), text.getSpanEnd(link)).startsWith("《隐私政策"))
        // The span's onClick is called directly, rather than tapping a text position.
        link.onClick(prompt)
        d.settle()
        privacyPageShownThenClosed()
        assertTrue(d.activity is SplashActivity)
        // After closing, SplashActivity is back with the agree button still present.
        assertNotNull(d.find("splashPrivacyTvAgree"))
    }
}
