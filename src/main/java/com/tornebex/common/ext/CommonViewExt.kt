package com.tornebex.common.ext

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ext.clickNoRepeat
import com.tornebex.common.ui.views.CustomDivider
import com.tornebex.common.ui.views.TitleBarLayout
import com.welsalix.fly.base.BaseFlyActivity
import com.welsalix.fly.base.BaseFlyFragment

/**
 * 安全地向 [ViewGroup] 中添加 [View]。
 *
 * 如果 [View] 已经存在于 [ViewGroup] 中，则不重复添加；
 * 否则先移除 [ViewGroup] 的所有子布局，并将 [View] 从原父布局中移除后再添加。
 */
fun ViewGroup?.addViewSafely(view: View?, params: ViewGroup.LayoutParams? = null) {
    // If the view is already a child, nothing changes and any other children stay. Otherwise every
    // existing child is cleared first.
    if (view == null || this == null || indexOfChild(view) != -1) {
        return
    }

    removeAllChildViews()
    // The view must be detached from its old parent, because addView throws IllegalStateException
    // for a view that still has one.
    view.removeFromParent()

    if (params != null) {
        addView(view, params)
    } else {
        addView(view)
    }
}

/**
 * [View] 的 [doOnGlobalLayout] 扩展方法，在 [View.getViewTreeObserver] 回调的 [onGlobalLayout] 调用后再执行后续操作。
 */
inline fun View.doOnGlobalLayout(crossinline onGlobalLayoutListener: () -> Unit) {
    with(viewTreeObserver) {
        // A dead observer cannot take listeners, so in that case the callback never runs.
        if (!isAlive) return
        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Re-read the observer instead of using the captured one, which may have died.
                // Removing from a dead observer throws.
                val observer = this@doOnGlobalLayout.viewTreeObserver
                if (observer.isAlive) {
                    // Removed before the callback runs, so it fires once only.
                    observer.removeOnGlobalLayoutListener(this)
                }
                onGlobalLayoutListener()
            }
        })
    }
}

/**
 * 根据第一个可见条目的位置和宽度计算水平滚动距离
 */
fun LinearLayoutManager.getRealScrollX(): Int {
    // Assumes all items share one width. For example, position 3, width 100 and right edge 40 give
    // 300 - 40 + 100 = 360. With no view at that position, such as an empty list, the result is 0.
    val firstCompleteVisibleItemPosition = findFirstVisibleItemPosition()
    val itemView = findViewByPosition(firstCompleteVisibleItemPosition) ?: return 0
    val width = itemView.width
    return firstCompleteVisibleItemPosition * width - itemView.right + width
}

/**
 * 为 RecyclerView 设置布局管理器、适配器，以及可选的装饰器、固定大小和滚动等参数。
 *
 * @param layoutManager 可选的布局管理器，默认使用线性布局。
 * @param adapter 用于绑定数据的适配器。
 * @param divider 可选的装饰器，默认为自定义的[CustomDivider]。
 * @param isNestedScrollingEnabled 是否可滚动，默认为 true。
 * @param hasFixedSize 是否固定大小，默认为 true。
 * @return 返回设置好的 RecyclerView 实例。
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    adapter: RecyclerView.Adapter<*>,
    divider: RecyclerView.ItemDecoration = CustomDivider(),
    isNestedScrollingEnabled: Boolean = true,
    hasFixedSize: Boolean = true,
): RecyclerView {
    // 为 RecyclerView 设置布局管理器
    this.layoutManager = layoutManager
    // 添加 ItemDecoration
    addItemDecoration(divider)
    // 设置 RecyclerView 是否为固定大小
    setHasFixedSize(hasFixedSize)
    this.adapter = adapter
    // 如果不可滚动，禁用嵌套滚动和焦点
    if (!isNestedScrollingEnabled) {
        this.isNestedScrollingEnabled = false
        isFocusable = false
    }
    return this
}

/**
 * 对 ViewPager2 进行相关设置的扩展函数。
 *
 * @param fragment 承载 ViewPager2 的宿主 Fragment。
 * @param fragments 需要在 ViewPager2 中显示的 Fragment 列表。
 * @param offscreenPageLimit 预加载的屏幕外页面数量，默认为 Fragment 列表的大小
 * @param userInputEnabled 用户输入状态，设置为 `true` 以允许用户手动滑动，`false` 禁用手动滑动但保持编程滑动。
 * @param block 额外的配置操作，可以在该块中进行其他自定义配置
 */
inline fun ViewPager2.initViewPager(
    fragment: Fragment,
    fragments: List<Fragment>,
    offscreenPageLimit: Int = fragments.size,
    userInputEnabled: Boolean = false,
    block: ViewPager2.() -> Unit = {},
): ViewPager2 {
    // 设置用户输入状态，允许用户手动滑动
    this.isUserInputEnabled = userInputEnabled
    // 只有>0才去修改offscreenPageLimit
    if (offscreenPageLimit > 0) {
        // 设置 ViewPager2 从当前项预加载的屏幕外Fragment数量
        this.offscreenPageLimit = offscreenPageLimit
    }
    // 设置 ViewPager2 的适配器，将 Fragment 列表与适配器关联
    this.adapter = object : FragmentStateAdapter(fragment) {
        // 创建 Fragment 的回调
        override fun createFragment(position: Int) = fragments[position]

        // 获取 Fragment 的数量
        override fun getItemCount() = fragments.size
    }
    // Runs after the adapter and limits are set, so the block can override them.
    block(this)
    return this
}

/**
 * 获取 [LifecycleOwner] 对应的 [FragmentActivity]
 */
fun LifecycleOwner.getContext(): FragmentActivity? {
    return when {
        // when takes the first match, so BaseFlyFragment resolves through getContext() before
        // the Fragment branch could apply.
        this is BaseFlyFragment -> getContext()
        this is Fragment -> activity
        this is BaseFlyActivity -> this
        this is FragmentActivity -> this
        else -> null
    }
}

/**
 * 在所在的 NavHost 中跳转到 [resId]
 */
fun Fragment.navigate(@IdRes resId: Int, bundle: Bundle? = null) {
    NavHostFragment.findNavController(this).navigate(resId, bundle)
}

/**
 * 在所在的 NavHost 中跳转到 [resId]，跳转前把回退栈弹出到 [popUpTo]（[inclusive] 为 true 时连它一起弹出）
 */
fun Fragment.navigateTo(@IdRes resId: Int, @IdRes popUpTo: Int, inclusive: Boolean) {
    val navOptions = NavOptions.Builder().setPopUpTo(popUpTo, inclusive).build()
    NavHostFragment.findNavController(this).navigate(resId, null, navOptions)
}

/**
 * 执行跳转 [block]（如启动下一个页面）后结束当前页面
 */
inline fun Activity.navigate(block: () -> Unit) {
    block()
    finish()
}

/**
 * 移除所有的子布局
 */
fun ViewGroup?.removeAllChildViews() {
    // Null or childless groups are left untouched.
    if (this != null && childCount != 0) {
        removeAllViews()
    }
}

/**
 * 将 [View] 从其父布局中移除。
 */
fun View?.removeFromParent() {
    ((this?.parent) as? ViewGroup)?.removeView(this)
}

/**
 * 标题栏页面点击事件跳转
 */
fun TitleBarLayout.setPageBack(isNavigateUp: Boolean = true, onClick: () -> Unit = {}) {
    setIvLeft {
        clickNoRepeat {
            // onClick runs before navigateUp, while the page is still current. findNavController
            // throws if the icon is not inside a NavHost.
            onClick()
            if (isNavigateUp) {
                Navigation.findNavController(this@setIvLeft).navigateUp()
            }
        }
    }
}


/**
 * 设置View MarginLayoutParams的回调
 */
inline fun View.updateMarginLayoutParams(crossinline block: ViewGroup.MarginLayoutParams.() -> Unit) {
    // Silently does nothing when the params are not margin params.
    val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    marginLayoutParams.block()
    // Reassigning requests a new layout so the changed margins take effect.
    layoutParams = marginLayoutParams
}

/**
 * 设置TextView是否加粗
 */
fun <T : TextView> T.setBold(isBold: Boolean = true): T {
    // Replaces any custom font with the default family in the chosen style.
    setTypeface(Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL))
    return this
}

/**
 * 通过指定的单位设置文本大小为 TextView。
 * @param textSize 文字大小
 * @param unit 文本的单位（默认是PX）。
 */
fun <T : TextView> T.setTextSizeWithUnit(
    textSize: Float,
    unit: Int = TypedValue.COMPLEX_UNIT_PX,
): T {
    // The default unit is px, whereas TextView.setTextSize(float) assumes sp.
    setTextSize(unit, textSize)
    return this
}
