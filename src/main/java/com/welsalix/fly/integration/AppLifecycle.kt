/*
 * Application lifecycle hooks for a module. Because it extends ComponentCallbacks2, implementers
 * also receive memory-trim, low-memory and configuration-change calls.
 */
package com.welsalix.fly.integration

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context

/**
 * Application 生命周期回调，由配置模块（[ConfigModule.injectAppLifecycle]）登记，
 * [com.welsalix.fly.base.BaseFlyApplication] 依次分发
 */
interface AppLifecycle : ComponentCallbacks2 {

    fun attachBaseContext(context: Context)

    /** Application.onCreate */
    fun onCreate(application: Application)

    /** Application.onTerminate */
    fun onTerminate(application: Application)
}
