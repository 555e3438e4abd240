package com.tornebex.common.utils

import android.os.Handler
import android.os.Looper
import java.util.TimerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 可重复执行的定时任务，每次触发时在主线程执行回调.
 */
class RepeatingTask {
    companion object {
        const val MSG_WHAT = 1
    }

    private var executor: ScheduledExecutorService? = null
    private var timerTask: TimerTask? = null
    private var handler: Handler? = null
    var running = false

    /**
     * 启动重复定时任务.
     *
     * 说明：使用线程池 + Handler 向主线程分发回调。
     *
     * @param delay Int 首次延迟时间.
     * @param interval Int 执行间隔时间., 单位: [unit]
     * @param unit TimeUnit 时间单位(默认：毫秒).
     * @param block 回调任务.
     */
    fun startRepeating(
        block: () -> Unit,
        delay: Int = 0,
        interval: Int = 1000,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
    ) {
        // A second start while running is ignored. Stop first to change the callback or the
        // period.
        if (running) return
        running = true

        if (handler == null) {
            // The handler uses the main looper, so block always runs on the main thread. The
            // executor thread only sends MSG_WHAT.
            handler = Handler(Looper.getMainLooper()) {
                block()
                true
            }
        }

        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    handler?.sendEmptyMessage(MSG_WHAT)
                }
            }
        }

        if (executor == null) {
            executor = ScheduledThreadPoolExecutor(1) { r -> Thread(r) }
        }

        // The TimerTask serves only as a Runnable here. Ticks follow the fixed rate from
        // delay.
        timerTask?.run {
            executor?.scheduleAtFixedRate(this, delay.toLong(), interval.toLong(), unit)
        }
    }

    /**
     * 停止重复定时任务.
     */
    fun stopRepeating() {
        // Task, executor and handler are all nulled, so the next start builds fresh ones with the
        // new block.
        running = false

        timerTask?.run {
            cancel()
            timerTask = null
        }

        executor?.run {
            shutdownNow()
            executor = null
        }

        handler?.run {
            // Drops ticks already queued but not yet handled, so the callback does not fire after
            // stop.
            removeMessages(MSG_WHAT)
            handler = null
        }
    }
}
