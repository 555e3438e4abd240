/*
 * Routes back presses for a FragmentActivity that implements IFlySupportActivity.
 * handleBackPressed takes the fragment that FragmentUtils.getActiveFragment returns. If neither
 * that fragment nor any IFlySupportFragment ancestor reports itself visible, it calls
 * exitActivity.
 */
package com.welsalix.navigation.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import util.FragmentUtils

class FlySupportActivityDelegate(val supportA: IFlySupportActivity) {
    val activity: FragmentActivity

    init {
        // The type is checked once here so that activity can be a non-null val, and an implementer
        // that is not an activity fails at construction.
        if (supportA !is FragmentActivity)
            throw IllegalStateException("${supportA::class.java.simpleName} must impl FragmentActivity")
        activity = supportA
    }

    fun dispatchBackPressed() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * activity中是否有子fragment显示
     *
     * @return true，被fragment处理
     */
    fun hasVisibleFragment(activeFragment: IFlySupportFragment?): Boolean {
        activeFragment ?: return false
        return if (activeFragment.isSupportVisible()) {
            true
        } else {
            // This walks up the parent chain, and any visible ancestor counts. It stops when a
            // parent is null or not a IFlySupportFragment.
            hasVisibleFragment((activeFragment as? Fragment)?.parentFragment as? IFlySupportFragment)
        }
    }

    fun handleBackPressed() {
        // A null active fragment counts as nothing visible, so the activity exits.
        if (!hasVisibleFragment(FragmentUtils.getActiveFragment(getFragmentManager()))) {
            supportA.exitActivity()
        }
    }

    fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }
}
