/*
 * Finds the innermost active IFlySupportFragment by recursing through child FragmentManagers.
 */
package util

import androidx.fragment.app.FragmentManager
import com.welsalix.navigation.delegate.IFlySupportFragment

object FragmentUtils {

    /**
     * 当前活动（已 resumed 且未隐藏）的最内层 [IFlySupportFragment]，沿最后添加的活动 Fragment 逐层向下查找；
     * 中间层不是 [IFlySupportFragment]（如 NavHostFragment）时继续向下。没有时返回 null
     */
    fun getActiveFragment(fragmentManager: FragmentManager): IFlySupportFragment? {
        val fragment = fragmentManager.fragments.lastOrNull { it.isResumed && !it.isHidden } ?: return null
        // A deeper match wins; this fragment is used only when its children give null, and null
        // comes back if it isn't an IFlySupportFragment.
        return getActiveFragment(fragment.childFragmentManager) ?: fragment as? IFlySupportFragment
    }
}
