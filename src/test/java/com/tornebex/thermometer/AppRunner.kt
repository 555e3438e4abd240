package com.tornebex.thermometer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app from its launcher as a fresh install against the
 * backend stand-in, then the steps given in -Dsteps, printing the screen's texts and writing a PNG
 * of it (target/screens/NN.png) after each.
 * Steps, separated by ';': tap:<id name or shown text>, type:<id name>=<text>, back, wait:<ms>.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Test
    fun run() {
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val lat = System.getProperty("lat", "39.9042").toDouble()
        val lon = System.getProperty("lon", "116.4074").toDouble()
        val driver = AppDriver().startServer().grantPermissions()
            .setFix(lat, lon, System.getProperty("city", "北京市"), System.getProperty("province", "北京市"))
        try {
            driver.launch()
            show(driver, 0, "start")
            steps.forEachIndexed { i, step ->
                val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (verb) {
                    "tap" -> driver.tap(arg)
                    "type" -> arg.split('=', limit = 2).let { driver.type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> driver.back()
                    "wait" -> driver.settle(arg.toLong())
                    else -> error("unknown step $step")
                }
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
        val png = File("target/screens/%02d.png".format(n))
        driver.screenshot(png)
        println("png: $png")
    }
}
