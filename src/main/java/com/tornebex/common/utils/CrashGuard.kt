/*
 * Installs a process-wide filter in front of whatever default uncaught-exception handler existed
 * when install was called.
 */
package com.tornebex.common.utils

import java.util.concurrent.TimeoutException

/**
 * 未捕获异常过滤：忽略 FinalizerWatchdogDaemon 线程的 TimeoutException，其余交给原默认处理器.
 */
object CrashGuard {

    fun install() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val isValid = t.name != "FinalizerWatchdogDaemon" || e !is TimeoutException
            if (isValid) {
                // If no default handler was set before install, every exception reaching this
                // lambda is dropped.
                defaultHandler?.uncaughtException(t, e)
            }
        }
    }
}
