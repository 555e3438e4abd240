/*
 * Gives implementers token-scoped access to one main-looper Handler that all of them share.
 */
package handler

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Created on first use and shared by every implementer.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 主线程 Handler 能力。所有任务以实现者自身为 token 投递，
 * 因此移除操作只影响本实例投递的任务，不会清掉其他实例的任务。
 */
interface HandlerHost {

    fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        runnable ?: return
        // Uses uptime, the Handler's own clock, so a delay of 500 means due 500 ms from now, not
        // counting deep sleep. A null runnable is ignored.
        mainHandler.postAtTime(runnable, this, SystemClock.uptimeMillis() + delayMillis)
    }

    fun removeCallbacks(runnable: Runnable?) {
        runnable ?: return
        mainHandler.removeCallbacks(runnable, this)
    }

    /** 移除本实例投递的全部任务 */
    fun removeAllCallbacks() {
        mainHandler.removeCallbacksAndMessages(this)
    }
}
