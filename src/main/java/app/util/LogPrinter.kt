package app.util

import android.util.Log

/**
 * 日志打印
 */
object LogPrinter {

    private const val TAG = "AppLog"

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
