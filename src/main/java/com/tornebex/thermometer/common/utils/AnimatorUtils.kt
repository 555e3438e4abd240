/*
 * Stops several animators in one call and skips null or idle ones. cancelAnimators leaves each
 * animator at its current value, while the two end helpers jump each to its final value.
 */
package com.tornebex.thermometer.common.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator

object AnimatorUtils {

    fun cancelAnimators(vararg animators: ValueAnimator?) {
        animators.forEach {
            if (it?.isRunning == true) {
                it.cancel()
            }
        }
    }

    fun endAnimators(vararg animators: ValueAnimator?) {
        animators.forEach {
            if (it?.isRunning == true) {
                it.end()
            }
        }
    }

    fun endAnimatorSets(vararg animatorSets: AnimatorSet?) {
        animatorSets.forEach {
            if (it?.isRunning == true) {
                it.end()
            }
        }
    }

}
