/*
 * Queues blocks on the main Looper, even when called from the main thread.
 */
package httpcore

import android.os.Handler
import android.os.Looper

/**
 * 网络回调切回主线程
 */
object MainThread {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
