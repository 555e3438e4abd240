/*
 * Base Fragment that turns lifecycle and hidden changes into visibility dispatches on its
 * delegate, and runs a one-time lazy init per view. onResume and unhide dispatch visible; onPause
 * and hide dispatch invisible. onDestroyView clears both the lazy flag and the delegate's visible
 * state, so a recreated view starts over.
 */
package com.welsalix.navigation.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welsalix.navigation.delegate.IFlySupportFragment
import com.welsalix.navigation.delegate.FlySupportFragmentDelegate

/**
 * Fragment side of FlySupport. A fragment is "support visible" while it is resumed and not hidden;
 * ViewPager2 pages are resumed only while they are the current page. onLazyInitView runs once per
 * view, on the first resume after the view is created.
 */
abstract class FlySupportFragment : Fragment(), IFlySupportFragment {

    private val delegate by lazy { FlySupportFragmentDelegate(this) }

    /**
     * True once onLazyInitView has run for the current view.
     */
    private var isLazyInited = false

    override fun getSupportDelegate(): FlySupportFragmentDelegate = delegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate with the same saved state.
        onCreateSupport(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Lazy init runs before the visible dispatch, so on the first resume it comes ahead of
        // visibility handling.
        if (!isLazyInited) {
            isLazyInited = true
            onLazyInitView()
        }
        delegate.dispatchSupportVisible()
    }

    override fun onPause() {
        super.onPause()
        // onPauseSupport runs before the invisible dispatch.
        onPauseSupport()
        delegate.dispatchSupportInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            delegate.dispatchSupportInvisible()
        } else if (isResumed) {
            delegate.dispatchSupportVisible()
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view still exists.
        onSupportDestroy()
        isLazyInited = false
        delegate.resetSupportVisible()
        super.onDestroyView()
    }

    override fun onCreateSupport(savedInstanceState: Bundle?) {
    }

    override fun onSupportVisible() {
    }

    override fun onSupportInvisible() {
    }

    override fun isSupportVisible(): Boolean = delegate.isSupportVisible()

    override fun onSupportDestroy() {
    }

    override fun onPauseSupport() {
    }

    /**
     * 页面是否可见
     */
    fun isPageVisible(): Boolean = isSupportVisible()
}
