/*
 * Wraps Robolectric activity controllers in a stack, top last, to run the app as a user would.
 * launch() pushes SplashActivity, and settle() advances the main looper in 50 ms steps while
 * followActivities() pushes started activities and pops finished ones. Lookups (find, tap, swipe,
 * texts) search the activity window and any showing dialog, the dialog first. Setup calls return
 * the driver for chaining and come before launch(). Constructing a driver closes the previous
 * one's screens and resets the app's singletons.
 */
package com.tornebex.thermometer

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppConfig
import app.config2.AppState
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.tornebex.common.utils.MmkvStore
import com.tornebex.common.utils.getMarketPkgName
import com.tornebex.thermometer.common.app.config.Config
import com.tornebex.thermometer.common.data.bean.AppConfigResponse
import com.tornebex.thermometer.common.utils.LocationHelper
import com.tornebex.thermometer.ui.activities.MainActivity
import com.tornebex.thermometer.ui.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * Drives the app as a person would, from its own launcher activity: the backend stand-in, a
 * device location, permissions, taps by id name, typing, back, and what the screen shows.
 */
class AppDriver {

    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp
    /**
     * Controllers of the open activities, bottom first; launch, followActivities and close push
     * and pop them.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var toastsSeen = 0

    /**
     * Throws NoSuchElementException on an empty stack, so callers check isClosed first.
     */
    val activity: Activity get() = stack.last().get()

    init {
        // Robolectric keeps the app's static state from test to test, while a start from the
        // launcher begins in a new process: the singletons bound to the app or filled by the
        // start-up begin anew (utilcodex keeps the first test's Application otherwise). The former
        // test's screens are closed, so utilcodex doesn't count them as still in the foreground.
        last?.close()
        // Kept so the next driver's init can close this one's screens.
        last = this
        Utils.init(app)
        MMKV.initialize(app, null, null)
        MmkvStore.setMmkv(null)
        // Releases the location helper as if destroyed, then clears the saved location and config;
        // the ad flag starts false.
        LocationHelper.release(ProcessLifecycleOwner.get(), isDestroy = true)
        AppState.location = null
        AppState.appConfig = AppConfigResponse()
        AppConfig.isShowAd = false
    }

    private companion object {
        var last: AppDriver? = null
    }

    /** Starts the backend stand-in and points the app at it (the `app.server` setting). */
    fun startServer(vararg settings: Pair<String, String>): AppDriver {
        // start() returns the base URL, which is kept in the app.server system property; settings
        // are applied after the start, as name then value.
        System.setProperty("app.server", BackendServer.start())
        settings.forEach { BackendServer.set(it.first, it.second) }
        return this
    }

    fun stopServer() = BackendServer.stop()

    /**
     * Ends the run as closing the app would: the open activities are destroyed (so MainActivity
     * lets go of the location client).
     */
    fun close() {
        // Top first, each through pause, stop and destroy; afterwards the stack is empty, so
        // isClosed is true.
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
    }

    /** The device's location fix and the address its geocoder gives for it. */
    fun setFix(lat: Double, lon: Double, city: String, province: String, country: String = "中国", code: String = "CN"): AppDriver {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis()
        }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // With city and province both 北京市, subLocality reads "北京市 区" and the address line
        // "北京市北京市".
        val address = Address(Locale.CHINA).apply {
            latitude = lat; longitude = lon; locality = city; adminArea = province
            countryName = country; countryCode = code; subLocality = "$city 区"; thoroughfare = "中心路"
            postalCode = "100000"; setAddressLine(0, "$province$city")
        }
        DeviceGeocoder.addresses = listOf(address)
        return this
    }

    fun grantPermissions(): AppDriver {
        // Granted through the shadow application, so permission checks pass without prompts.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return this
    }

    /** Starts the launcher activity, as a tap on the app's icon does, and lets it settle. */
    fun launch(settleMs: Long = 3000): AppDriver {
        // setup() runs create, start, resume and visible before settling.
        stack += Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(settleMs)
        return this
    }

    /**
     * Runs the main looper for [ms] of app time, in small steps with real pauses between them so
     * answers from the network arrive, following activities that are started or finished.
     */
    fun settle(ms: Long = 1500): AppDriver {
        // Worked example: settle(120) runs three steps (120, 70, then 20 left), idling 150 ms of
        // looper time and sleeping 45 ms in real time, then idle() runs what is already due;
        // settle(0) runs only that final idle.
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(15)
            followActivities()
            left -= 50
        }
        looper.idle()
        followActivities()
        return this
    }

    /** Lets the start-up run until the main screen is up (its two requests answered), as a person waits. */
    fun toMain(): AppDriver {
        // At most 40 waits of 500 ms, about 20 s of app time; once MainActivity is on top, it
        // settles 1500 ms more.
        repeat(40) { if (!isClosed && activity is MainActivity) return settle(1500); settle(500) }
        error("no main screen: ${texts()}")
    }

    private fun followActivities() {
        while (true) {
            // Drains, in order, every intent started since the last call.
            val intent = shadowOf(app).nextStartedActivity ?: break
            val component = intent.component
            if (component == null) { sentIntents += intent; continue }
            // Explicit intents become real activities of that class, built with the intent so that
            // its extras reach them.
            val cls = Class.forName(component.className).asSubclass(Activity::class.java)
            stack += Robolectric.buildActivity(cls, intent).setup()
        }
        // a finished activity under the top one is stopped and destroyed too, as the system does
        stack.dropLast(1).filter { it.get().isFinishing }.forEach { stack.remove(it); it.pause().stop().destroy() }
        // Repeats while the new top is finishing too; each exposed activity is restarted and
        // resumed, as on a return to it.
        while (stack.size > 0 && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            if (stack.isNotEmpty()) stack.last().restart().resume()
        }
    }

    /** Started intents no activity of the app answers (a share sheet, a browser, ...). */
    val sentIntents = ArrayList<Intent>()

    val isClosed: Boolean get() = stack.isEmpty()

    /** Sends the app to the background (home button) for [ms] of app time, then brings it back. */
    fun background(ms: Long): AppDriver {
        // Only the top controller is paused and stopped; after the wait, whichever controller is
        // then on top is restarted and resumed.
        stack.last().pause().stop()
        settle(ms)
        stack.last().restart().resume()
        return settle(500)
    }

    /**
     * Only a dialog that is still showing counts; a dismissed one gives null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The activity window comes first and the dialog last, so reversed() makes searches look in
     * the dialog first.
     */
    private fun roots(): List<View> = listOfNotNull(activity.window.decorView, dialog()?.window?.decorView)

    /** The shown view with the id name [idName] (topmost window first), or null. */
    fun find(idName: String): View? = roots().reversed().firstNotNullOfOrNull { root ->
        all(root).firstOrNull { it.onScreen() && it.id != View.NO_ID && idName in names(it.id) }
    }

    /** A view's id name as the layout gives it and as its binding field (camel case) reads it. */
    private fun names(id: Int): List<String> {
        // Ids without a resource entry give no names, so such views never match by name.
        val name = runCatching { app.resources.getResourceEntryName(id) }.getOrNull() ?: return emptyList()
        // For example, splash_privacy_tv_agree gives splash_privacy_tv_agree and
        // splashPrivacyTvAgree: each underscore and the character after it become that character
        // upper-cased.
        return listOf(name, Regex("_([a-zA-Z0-9])").replace(name) { it.groupValues[1].uppercase() })
    }

    /**
     * Throws IllegalStateException naming the activity and its texts when nothing matches.
     */
    fun view(idName: String): View = find(idName) ?: error("no view $idName on ${activity.javaClass.simpleName}: ${texts()}")

    /** The view to tap for [name]: the view with that id name, else the clickable view around a shown text holding [name]. */
    private fun target(name: String): View = located(name)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v } ?: view(name)

    /** The view with the id name [name], else the shown text equal to it, else one holding it. */
    private fun located(name: String): View? = find(name) ?: shownText { it == name } ?: shownText { name in it }

    /**
     * Returns the first match in depth-first order within the topmost window that has one; the
     * TextView's whole text is passed to match.
     */
    private fun shownText(match: (String) -> Boolean): View? = roots().reversed().firstNotNullOfOrNull { root ->
        all(root).firstOrNull { it is TextView && it.onScreen() && match(it.text.toString()) }
    }

    /** Taps [idName]'s view; a shown text inside a link (a ClickableSpan) clicks that link, as a finger on it does. */
    fun tap(idName: String, settleMs: Long = 1500): AppDriver {
        // Spans are looked up only when idName is not an id name but shown text.
        val text = if (find(idName) == null) shownText { idName in it } as TextView? else null
        val link = (text?.text as? Spanned)?.let { s ->
            val at = s.indexOf(idName)
            // Takes the spans covering the first occurrence of idName; indexOf can't be -1,
            // because the text was chosen for holding it.
            s.getSpans(at, at + idName.length, ClickableSpan::class.java).firstOrNull()
        }
        // Without a link, target() taps the clickable ancestor, or throws through view() when
        // nothing matches.
        if (link != null) link.onClick(text!!) else target(idName).performClick()
        SystemClock.sleep(600)
        return settle(settleMs)
    }

    /**
     * A finger put down at the centre of [name]'s view (id name or shown text), moved by [dx], [dy]
     * pixels a frame at a time and lifted: down, moves, up, delivered to the view's window.
     */
    fun swipe(name: String, dx: Int, dy: Int, settleMs: Long = 1500): AppDriver {
        val v = located(name) ?: view(name)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val downTime = SystemClock.uptimeMillis()
        // Worked example: with 20 steps, i runs from 0 to 21. Step 0 is DOWN at the centre, steps
        // 1 to 20 are MOVE at i/20 of the way (i = 10 with dy -1500 lands at y - 750), and step 21
        // is UP at the full offset.
        val steps = 20
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val f = i.coerceAtMost(steps) / steps.toFloat()
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            v.rootView.dispatchTouchEvent(event)
            event.recycle()
            // Each event gets 16 ms of looper time, about one frame, so event times move apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        return settle(settleMs)
    }

    /** The device's share sheet, the system activity that takes the app's chooser intents. */
    fun installShareSheet(): AppDriver {
        // Adds a system-package component with an ACTION_CHOOSER filter in the default category,
        // so the app's chooser intents resolve to an activity.
        val sheet = ComponentName("android", "ChooserActivity")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(sheet)
            addIntentFilterForActivity(sheet, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        return this
    }

    /** Installs the market app of the app's channel, which opens market:// links. */
    fun installMarket(): AppDriver {
        val market = ComponentName(Config.channel.getMarketPkgName(), "Market")
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = market.packageName })
            addActivityIfNotPresent(market)
            addIntentFilterForActivity(market, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market")
            })
        }
        return this
    }

    fun type(idName: String, text: String, settleMs: Long = 1500): AppDriver {
        (view(idName) as EditText).setText(text)
        return settle(settleMs)
    }

    fun back(settleMs: Long = 1500): AppDriver {
        val d = dialog()
        // A showing dialog takes the back press first, as the topmost window would.
        if (d != null) d.onBackPressed() else activity.onBackPressed()
        SystemClock.sleep(600)
        return settle(settleMs)
    }

    /** Shown and inside the window (not a pager's page out of sight). */
    private fun View.onScreen() = isShown && getGlobalVisibleRect(Rect())

    /**
     * Pre-order, depth-first and lazy: a view, then each child's subtree in child order, so
     * first-match searches stop early.
     */
    fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    /** The texts on screen, top window last. */
    fun texts(): List<String> = if (isClosed) emptyList() else roots().flatMap { root ->
        all(root).filter { it is TextView && it.onScreen() && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList()
    }

    /** Toasts shown since the last call (utilcode's toasts carry their text in their own view). */
    fun newToasts(): List<String> {
        val shown = ShadowToast.shownToastCount()
        // utilcode's ToastUtils shows its text in its own view (android:id/message), not via setText
        val text = ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        // Returns at most one text per call: with 3 shown and toastsSeen 1, only the latest
        // toast's text comes back, or "" when neither source has one.
        val result = if (shown > toastsSeen) listOf(text ?: "") else emptyList()
        toastsSeen = shown
        return result
    }

    /** Draws the screen (and a dialog over it) into a PNG. */
    fun screenshot(file: File) {
        val decor = activity.window.decorView
        // At least 1 px, since createBitmap rejects zero sizes before layout.
        val w = decor.width.coerceAtLeast(1)
        val h = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let { dv ->
            canvas.save()
            // Centres the dialog: a 1080×1920 screen and a 900×600 dialog give an offset of (90,
            // 660).
            canvas.translate(((w - dv.width) / 2).toFloat(), ((h - dv.height) / 2).toFloat())
            dv.draw(canvas)
            canvas.restore()
        }
        // The file needs a parent directory; missing folders are created first.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The device's geocoder: Robolectric's keeps its answers per instance, the app makes its own. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    /**
     * Ignores the coordinates and returns the first maxResults addresses, so every lookup resolves
     * to the address set by setFix.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

    companion object {
        var addresses: List<Address> = emptyList()

        // Reports a geocoder as present, so callers checking isPresent use it.
        @Implementation
        @JvmStatic
        fun isPresent() = true

        // Robolectric calls this resetter between tests, emptying the address list.
        @Resetter
        @JvmStatic
        fun reset() {
            addresses = emptyList()
        }
    }
}
