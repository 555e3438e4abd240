package app.timer

import android.os.CountDownTimer
import android.text.format.DateUtils
import app.log.Logger

/**
 * Counts down from the given duration, running the callback on every
 * one-minute tick and again when the countdown finishes.
 */
class CountdownWatcher(millis: Long, callback: Runnable) {
    private val intervalMs: Long = DateUtils.MINUTE_IN_MILLIS

    private var deadline: Long? = millis + intervalMs

    private var callback: Runnable = callback

    private var timer: CountDownTimer? =
        object : CountDownTimer(millis, intervalMs) {
            override fun onFinish() {
                Logger.instance.logMessage("DelayTimeWatcher onFinish")

                callback.run()
            }

            // Runs about once per minute, so a five-minute countdown runs the callback several
            // times before onFinish runs it once more.
            override fun onTick(millisUntilFinished: Long) {
                Logger.instance.logMessage("DelayTimeWatcher onTick $millisUntilFinished")

                callback.run()
            }
        }

    fun start() {
        // Cancelling first stops a repeated start from leaving an earlier countdown running.
        cancel()

        timer?.start()
    }

    fun cancel() {
        timer?.cancel()
    }
}
