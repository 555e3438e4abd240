/*
 * Base Activity that owns a FlySupportActivityDelegate and finishes itself when a back press is
 * left unhandled.
 */
package com.welsalix.navigation.page

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.welsalix.navigation.delegate.IFlySupportActivity
import com.welsalix.navigation.delegate.FlySupportActivityDelegate

/**
 * Activity side of FlySupport. Back presses go through the activity's OnBackPressedDispatcher, so
 * fragments that registered a callback see them first.
 */
abstract class FlySupportActivity : AppCompatActivity(), IFlySupportActivity {

    /**
     * Built on first request; the delegate receives this activity.
     */
    private val delegate by lazy { FlySupportActivityDelegate(this) }

    override fun getSupportDelegate(): FlySupportActivityDelegate = delegate

    /**
     * back 未被 Fragment 处理时的回调
     */
    override fun exitActivity() {
        // An unhandled back press simply finishes the activity; override this method to keep the
        // activity open.
        finish()
    }

    /**
     * 页面是否可见（已 resume）
     */
    fun isPageVisible(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
