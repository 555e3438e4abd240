/*
 * Tracks whether one fragment is shown to the user and turns each change into a single
 * onSupportVisible or onSupportInvisible callback. The supportVisible flag makes repeated
 * dispatches do nothing until the state flips.
 */
package com.welsalix.navigation.delegate

import androidx.fragment.app.Fragment

class FlySupportFragmentDelegate(val supportF: IFlySupportFragment) {
    var hostFragment: Fragment

    private var supportVisible = false

    init {
        if (supportF !is Fragment) {
            throw IllegalStateException("${supportF::class.java.simpleName} must impl Fragment")
        }
        hostFragment = supportF
    }

    /**
     * supportVisible
     */
    fun isSupportVisible(): Boolean {
        return supportVisible
    }

    /**
     * 重置 supportVisible
     */
    fun resetSupportVisible() {
        // Clears the flag without any callback, so the next dispatchSupportVisible fires again.
        supportVisible = false
    }

    /**
     * 生成 supportVisible 判断逻辑，并调用 onSupportVisible
     */
    fun dispatchSupportVisible() {
        // A hidden fragment never becomes visible, and a second call while already visible fires
        // nothing.
        if (hostFragment.isHidden || supportVisible) return
        supportVisible = true
        supportF.onSupportVisible()
    }

    /**
     * 生成 supportVisible 判断逻辑，并调用 onSupportInvisible
     */
    fun dispatchSupportInvisible() {
        if (!supportVisible) return
        supportVisible = false
        supportF.onSupportInvisible()
    }
}
