/*
 * Turns raw scroll callbacks into two states for one listener. The first onScrollChanged after a
 * rest reports scrolling. Every call re-posts stopRunnable, so stopped is reported only after
 * STOP_DELAY ms with no scroll. isScrolling keeps each state from being reported twice in a row.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 可监听滚动状态的 NestedScrollView：开始滚动时回调 [SCROLL_STATE_SCROLLING]，
 * 滚动停止（[STOP_DELAY] 毫秒内不再滚动）后回调 [SCROLL_STATE_STOPPED]。
 */
open class MyNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface ScrollListener {
        fun onScrollStateChanged(state: Int)
    }

    private var scrollListener: ScrollListener? = null
    private var isScrolling = false
    private val stopRunnable = Runnable {
        isScrolling = false
        scrollListener?.onScrollStateChanged(SCROLL_STATE_STOPPED)
    }

    fun setScrollListener(scrollListener: ScrollListener?) {
        this.scrollListener = scrollListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!isScrolling) {
            isScrolling = true
            scrollListener?.onScrollStateChanged(SCROLL_STATE_SCROLLING)
        }
        // Removing before posting keeps a single pending stop, pushed back by each new scroll
        // event.
        removeCallbacks(stopRunnable)
        postDelayed(stopRunnable, STOP_DELAY)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(stopRunnable)
        // The flag is cleared without reporting stopped, so the first scroll after reattaching
        // reports scrolling again.
        isScrolling = false
        super.onDetachedFromWindow()
    }

    companion object {
        const val SCROLL_STATE_STOPPED = 1
        const val SCROLL_STATE_SCROLLING = 2
        const val STOP_DELAY = 100L
    }
}
