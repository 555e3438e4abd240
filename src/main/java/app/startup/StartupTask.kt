/*
 * Runs app startup as an interface with default methods, so an implementing class only has to
 * supply initCore. onCreate sets the WebView data directory suffix, initialises MMKV, then calls
 * initProcess. initProcess starts Patrons only in the main process, then runs initCore and turns
 * logging on. initCrashGuard is not part of this sequence and has to be called separately.
 */
package app.startup

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.annotation.CallSuper
import com.alibaba.android.patronus.Patrons
import com.tornebex.common.utils.CrashGuard
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import storage.AppStorage

interface StartupTask {
    fun initCore()

    /**
     * Overrides must call super, or Patrons, initCore and logging would be skipped.
     */
    @CallSuper
    fun initProcess(isMainProcess: Boolean) {
        if (isMainProcess) {
            initPatrons()
        }
        initCore()
        initLog()
    }

    fun initCrashGuard() {
        CrashGuard.install()
    }

    @CallSuper
    fun onCreate() {
        // Comes first because WebView.setDataDirectorySuffix only works before any WebView is
        // created in the process.
        initWebViewDataDir()
        initMmkv()
        initProcess(ProcessUtils.isMainProcess())
    }

    fun initWebViewDataDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = Utils.getApp().packageName
            // Each non-main process needs its own WebView data directory
            if (packageName != processName) {
                runCatching {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
    }

    fun initMmkv() {
        val path = AppStorage.getInstance().getRootDir().absolutePath + "/mmkv"
        MMKV.initialize(Utils.getApp(), path) { libName ->
            ReLinker.loadLibrary(Utils.getApp(), libName)
        }
    }

    fun initPatrons() {
        Patrons.init(Utils.getApp(), null)
    }

    /**
     * initProcess calls this with no argument, so the default of true turns on both the log and
     * console switches.
     */
    fun initLog(isDebug: Boolean = true) {
        LogUtils.getConfig().setLogSwitch(isDebug).setConsoleSwitch(isDebug)
    }
}
