/*
 * Frees Glide's in-memory image cache when the system reports memory pressure; every other
 * lifecycle callback does nothing.
 */
package com.tornebex.common.app

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.welsalix.fly.integration.AppLifecycle

class GlideMemoryLifecycle : AppLifecycle {

    override fun onCreate(application: Application) {
    }

    override fun onConfigurationChanged(configuration: Configuration) {
    }

    override fun onLowMemory() {
        Glide.get(Utils.getApp()).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        // When the UI is hidden, the whole memory cache is cleared first; trimMemory(level) then
        // still runs for every level, including this one.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(Utils.getApp()).clearMemory()
        }
        Glide.get(Utils.getApp()).trimMemory(level)
    }

    override fun onTerminate(application: Application) {
    }

    override fun attachBaseContext(context: Context) {
    }
}
