/*
 * Runs one scripted session. It builds an AppDriver with the backend server, a location fix from
 * -Dlat, -Dlon, -Dcity and -Dprovince (defaults inline), granted permissions and the share sheet.
 * It then launches the app and performs each -Dsteps entry; after each one, show() prints the
 * screen's class, texts, new toasts and newly sent intents and saves a PNG. The server is stopped
 * even when a step throws.
 */
package com.tornebex.thermometer

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app from its launcher as a fresh install against the
 * backend stand-in, then the steps given in -Dsteps, printing the screen's texts and writing a PNG
 * of it (target/screens/NN.png) after each.
 * Steps, separated by ';': tap:<id name or shown text>, swipe:<id name or shown text>=<dx>,<dy>,
 * type:<id name>=<text>, back, wait:<ms>. The device is a Chinese one (zh-CN) with a share sheet;
 * -Dmarket=1 installs the channel's market app. What the app sends to other apps is printed too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
class AppRunner {
    /**
     * Count of sentIntents already printed, so each step prints only the new ones.
     */
    private var sent = 0

    @Test
    fun run() {
        // Empty entries are dropped: "tap:a;;back;" gives two steps, and an unset property gives
        // none.
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val lat = System.getProperty("lat", "39.9042").toDouble()
        val lon = System.getProperty("lon", "116.4074").toDouble()
        val driver = AppDriver().startServer().grantPermissions()
            .setFix(lat, lon, System.getProperty("city", "北京市"), System.getProperty("province", "北京市"))
            .installShareSheet()
        if (System.getProperty("market", "0") == "1") driver.installMarket()
        try {
            driver.launch()
            show(driver, 0, "start")
            // Each step splits at its first ':', so "type:search_et=abc" gives type and
            // "search_et=abc"; "back" gets an empty argument.
            steps.forEachIndexed { i, step ->
                val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (verb) {
                    "tap" -> driver.tap(arg)
                    "swipe" -> arg.split('=', limit = 2).let { (name, by) ->
                        val (dx, dy) = by.split(',').map { it.trim().toInt() }
                        // "weatherVp=0,-1500" swipes weatherVp by 0 and -1500 px; a missing '=' or
                        // a non-number throws.
                        driver.swipe(name, dx, dy)
                    }
                    "type" -> arg.split('=', limit = 2).let { driver.type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> driver.back()
                    "wait" -> driver.settle(arg.toLong())
                    else -> error("unknown step $step")
                }
                // The launch screen is step 0, so the pictures run 00.png, 01.png, and so on.
                show(driver, i + 1, step)
            }
        } finally {
            driver.stopServer()
        }
    }

    private fun show(driver: AppDriver, n: Int, step: String) {
        println("=== step $n: $step")
        if (driver.isClosed) {
            println("(the app has closed)")
            return
        }
        println("screen: ${driver.activity.javaClass.simpleName}")
        driver.texts().forEach { println("  $it") }
        driver.newToasts().forEach { println("  toast: $it") }
        driver.sentIntents.drop(sent).forEach { println("  sent: ${describe(driver, it)}") }
        sent = driver.sentIntents.size
        // %02d pads to two digits: step 3 writes target/screens/03.png.
        val png = File("target/screens/%02d.png".format(n))
        driver.screenshot(png)
        println("png: $png")
    }

    /** An intent sent to another app: action, type, package, data, a shared image's file name and size, the intent it wraps. */
    private fun describe(driver: AppDriver, intent: Intent): String {
        // The name and size come from querying the stream's content provider; a null cursor leaves
        // image=<uri>.
        val image = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.let { uri ->
            driver.app.contentResolver.query(uri, null, null, null, null)?.use {
                it.moveToFirst()
                "image=${it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))} (${it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))} bytes)"
            } ?: "image=$uri"
        }
        // A chooser's wrapped intent is described recursively in braces, for example
        // action=android.intent.action.CHOOSER { action=android.intent.action.SEND ... }.
        val wrapped = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { "{ ${describe(driver, it)} }" }
        return listOfNotNull(
            "action=${intent.action}", intent.type?.let { "type=$it" }, intent.`package`?.let { "package=$it" },
            intent.data?.let { "data=$it" }, image, wrapped
        ).joinToString(" ")
    }
}
