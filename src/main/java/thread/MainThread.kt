/*
 * One lazily created main-Looper Handler serves calls from other threads; main-thread calls run
 * inline before returning.
 */
package thread

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 在主线程执行 [block]：已在主线程时直接执行，否则投递到主线程 Looper
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post(block)
    }
}
