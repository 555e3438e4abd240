/*
 * Keeps a row of tabs and a ViewPager2 in step. A tab click changes the pager page, and the
 * registered page callback then runs selectItem. selectItem marks exactly one tab selected and
 * notifies the listener. With no pager set, the click calls selectItem directly. The listener
 * holder exists from the start, so the callback can be set before or after the tabs.
 */
package com.tornebex.common.ui.views.tabview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * 底部 Tab 栏：横向排列 [TabBarItem]，与 ViewPager2 联动。点击 Tab 切换页面，
 * 页面切换后更新选中的 Tab 并回调选中监听。
 */
class TabBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tabBarItems = mutableListOf<TabBarItem>()
    private var viewPager2: ViewPager2? = null
    private val onItemSelectedListener = OnItemSelectedListener()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectItem(position)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        // Unregistering from the previous pager keeps it from still driving the selection.
        this.viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager2 = viewPager2
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }

    fun setTabBarItem(items: List<TabBarItem>) {
        tabBarItems.clear()
        tabBarItems.addAll(items)
        items.forEachIndexed { index, item ->
            item.tabPosition = index
            item.setOnClickListener {
                // Without a pager the click selects the tab itself.
                viewPager2?.setCurrentItem(index, false) ?: selectItem(index)
            }
        }
        // The first selection follows the pager's current page without notifying the listener;
        // with no pager, the first tab is selected.
        val current = viewPager2?.currentItem ?: 0
        tabBarItems.forEachIndexed { index, item -> item.isSelected = index == current }
    }

    fun setOnItemSelectedListener(block: (OnItemSelectedListener) -> Unit) {
        block(onItemSelectedListener)
    }

    private fun selectItem(position: Int) {
        tabBarItems.forEachIndexed { index, item -> item.isSelected = index == position }
        // An out-of-range position clears every tab's selection and skips the callback.
        tabBarItems.getOrNull(position)?.let { onItemSelectedListener.onItemSelected?.invoke(position, it) }
    }

    /**
     * 选中监听：[onItemSelected] 设置选中回调（下标，Tab）
     */
    class OnItemSelectedListener {
        internal var onItemSelected: ((Int, TabBarItem) -> Unit)? = null

        fun onItemSelected(onItemSelected: (index: Int, item: TabBarItem) -> Unit) {
            this.onItemSelected = onItemSelected
        }
    }
}
