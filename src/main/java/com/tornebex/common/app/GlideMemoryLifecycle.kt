package com.tornebex.common.app

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import b2.b
import com.blankj.utilcode.util.Utils
import com.welsalix.fly.imageloader.glide.f_2

class GlideMemoryLifecycle : b {

    override fun b(application: Application) {
    }

    override fun onConfigurationChanged(configuration: Configuration) {
    }

    override fun onLowMemory() {
        f_2.b(Utils.getApp()).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        // When the UI is hidden, this makes the same call as onLowMemory. Every level, including
        // this one, is then passed on below.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            f_2.b(Utils.getApp()).clearMemory()
        }
        f_2.b(Utils.getApp()).trimMemory(level)
    }

    override fun a(application: Application) {
    }

    override fun attachBaseContext(context: Context) {
    }
}
