/*
 * Animates a ViewPager2 to a target page by feeding each change in a ValueAnimator's integer value
 * into fakeDragBy. The drags run between beginFakeDrag on animation start and endFakeDrag on
 * animation end.
 */
package com.tornebex.common.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * 通过 ValueAnimator 驱动 fakeDrag，平滑切换 ViewPager2 页面.
 */
class SmoothPageScroller(
    private val viewPager: ViewPager2,
) {

    /**
     * This is the last animated value that was applied. Each update drags only the difference from
     * it, so the drags add up to targetOffset.
     */
    private var lastOffset = 0

    fun smoothScrollTo(item: Int, duration: Long = 0L) {
        val currentItem = viewPager.currentItem
        if (item == currentItem) {
            return
        }

        // currentItem is read before posting, while width is read when the posted block runs.
        viewPager.post {
            // For example, going from page 1 to page 3 on a 1080px-wide pager gives 2160; going
            // back gives -2160.
            val targetOffset = (item - currentItem) * viewPager.width
            lastOffset = 0 // 重置偏移量

            ValueAnimator.ofInt(0, targetOffset).apply {
                interpolator = AccelerateDecelerateInterpolator()
                // A zero or negative duration becomes 1 ms, which makes the switch almost instant.
                this.duration = if (duration <= 0) 1 else duration
                addUpdateListener { animator ->
                    val currentValue = animator.animatedValue as? Int ?: 0
                    val offsetDelta = currentValue - lastOffset
                    // The sign is flipped because a negative drag distance moves toward later
                    // pages, so a positive targetOffset reaches a higher item.
                    viewPager.fakeDragBy(-offsetDelta.toFloat())
                    lastOffset = currentValue
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        viewPager.beginFakeDrag()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        viewPager.endFakeDrag()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }
        }
    }
}
