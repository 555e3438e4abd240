/*
 * Counts down a set number of seconds: a RepeatingTask calls tick, which reports the remaining
 * whole seconds to onTick and calls onFinish once zero has passed. Callbacks are supplied as a
 * CountDownCallbacks block passed to start, and changing duration stops any run in progress.
 * format and formatParts turn seconds, or the time remaining, into hour, minute and second text.
 */
package com.tornebex.common.utils

class CountDownTimer {

    private var remainingMillis: Long = 0
    /**
     * Held in milliseconds, and copied into remainingMillis at each start.
     */
    private var durationMillis: Long = 60 * 1000L
    private var callbacks: CountDownCallbacks? = null
    private var isRunning = false
    private val countDownService: RepeatingTask by lazy { RepeatingTask() }

    /**
     * Receiver for the block passed to start. Any callback left unset stays null and is skipped.
     */
    class CountDownCallbacks {
        var onFinish: (() -> Unit)? = null
        var onTick: ((Int) -> Unit)? = null
        var onStart: (() -> Unit)? = null

        fun onFinish(onFinish: () -> Unit) {
            this.onFinish = onFinish
        }

        fun onStart(onStart: () -> Unit) {
            this.onStart = onStart
        }

        fun onTick(onTick: (Int) -> Unit) {
            this.onTick = onTick
        }
    }

    /**
     * Countdown length in seconds, 60 unless set. Setting it stops a running countdown.
     */
    var duration: Int = 60
        set(value) {
            field = value
            setDuration(value.toLong())
        }

    init {
        setDuration(60)
    }

    private fun setDuration(seconds: Long) {
        this.durationMillis = seconds * 1000
        stop()
    }

    private fun isServiceRunning(): Boolean = countDownService.running


    fun start(callbacks: (CountDownCallbacks.() -> Unit) = {}) {
        this.callbacks = CountDownCallbacks().apply(callbacks)
        // The callbacks are replaced before this check. A start during a run therefore swaps in
        // the new callbacks without resetting the time or calling onStart.
        if (isServiceRunning()) {
            return
        }
        remainingMillis = durationMillis
        this.callbacks?.onStart?.invoke()
        countDownService.startRepeating({
            tick()
        })
    }

    private fun tick() {
        // With the default 60 seconds, onTick receives 60, 59, and so on down to 0. After the tick
        // that reports 0, remainingMillis drops to -1000 and the countdown finishes, which makes
        // 61 onTick calls in all.
        val remainingSeconds = (remainingMillis / 1000).toInt()
        callbacks?.onTick?.invoke(remainingSeconds)
        remainingMillis -= 1000
        if (remainingMillis < 0) {
            // stop runs before onFinish, so the repeating task has already been told to stop when
            // onFinish runs.
            stop()
            callbacks?.onFinish?.invoke()
        }
    }

    fun stop() {
        isRunning = false
        countDownService.stopRepeating()
    }

    fun format(sec: Int, isHms: Boolean = false, isPaddingZero: Boolean = true): String {
        if (!isHms) {
            // Padding applies only to 1 through 9. For example, 7 gives "07", while 0 gives "0".
            return if (isPaddingZero && sec < 10 && sec > 0) "0${sec}" else "$sec"
        }

        //计算出小时数
        var leftTime = sec * 1000L
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, which becomes
        // "01:02:05", or "1:2:5" without padding. Hours have no upper limit.
        val hours = leftTime / (60 * 60 * 1000)
        //计算相差分钟数
        leftTime -= hours * (60 * 60 * 1000)
        val minutes = leftTime / (60 * 1000)
        //计算相差秒数
        leftTime -= minutes * (60 * 1000)
        val seconds = leftTime / 1000 % 60
        val hourString = if (isPaddingZero && hours < 10) "0${hours}" else hours.toString()
        val minuteString = if (isPaddingZero && minutes < 10) "0${minutes}" else minutes.toString()
        val secondString = if (isPaddingZero && seconds < 10) "0${seconds}" else seconds.toString()
        return "${hourString}:${minuteString}:${secondString}"
    }

    /**
     * Works from remainingMillis, which tick has already reduced. Right after onTick reports 60,
     * this returns "00", "00", "59". Every part is zero-padded.
     */
    fun formatParts(): Array<String> {
        //计算出小时数
        var leftTime = remainingMillis
        val hours = leftTime / (60 * 60 * 1000)
        //计算相差分钟数
        leftTime -= hours * (60 * 60 * 1000)
        val minutes = leftTime / (60 * 1000)
        //计算相差秒数
        leftTime -= minutes * (60 * 1000)
        val seconds = leftTime / 1000 % 60
        val hoursPart = if (hours < 10) "0${hours}" else hours.toString()
        val minutesPart = if (minutes < 10) "0${minutes}" else minutes.toString()
        val secondsPart = if (seconds < 10) "0${seconds}" else seconds.toString()
        return arrayOf(hoursPart, minutesPart, secondsPart)
    }
}
