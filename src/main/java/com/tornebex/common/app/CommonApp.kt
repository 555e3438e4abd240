package com.tornebex.common.app

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.startup.StartupTask
import com.welsalix.fly.base.BaseFlyApplication

/**
 * Base application that runs the shared startup steps of [StartupTask].
 */
abstract class CommonApp : BaseFlyApplication(), StartupTask {

    /**
     * initAppServices runs here, before onCreate, so it always precedes onPreInit.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // 启动时初始化
        initAppServices()
    }

    override fun onCreate() {
        super<BaseFlyApplication>.onCreate()
        // The shared startup steps (MMKV, process setup, initCore) run after the base onCreate.
        super<StartupTask>.onCreate()
        // Runs only after the base onCreate has finished.
        onPreInit()
    }

    /**
     * The core startup step of [StartupTask]: installs the crash guard.
     */
    override fun initCore() {
        initCrashGuard()
    }

    @CallSuper
    override fun onConfigure(enabled: Boolean) {
        super.onConfigure(enabled)
    }

    @CallSuper
    override fun onPreInit() {
        super.onPreInit()
    }

    companion object {
        /**
         * Created on first use and bound to the main looper, so posted work runs on the UI thread.
         */
        private val globalHandler by lazy {
            Handler(Looper.getMainLooper())
        }

        fun getMainHandler(): Handler {
            return globalHandler
        }
    }
}
