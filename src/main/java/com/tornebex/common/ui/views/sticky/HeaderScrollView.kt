/*
 * A vertical nested-scroll container that holds one child layout made of a header and a content
 * area, and can lock itself at a sticky offset so that further scrolling goes to a RecyclerView
 * inside the content. In sticky mode, onMeasure makes the child taller by the header's collapsible
 * part. scrollTo then goes through adjustStickyScroll, which snaps to the offset reported by a
 * StickyLinearLayout header and sets scrollable to false. While scrollable is false, touches are
 * neither intercepted nor handled here, so inner views receive them; smoothScrollToTop and
 * scrollToStickyTop move between the two states. onFinishInflate must run before any method that
 * reads headView or contentView.
 */
package com.tornebex.common.ui.views.sticky

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tornebex.common.ui.views.MyNestedScrollView
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Description: 可以吸顶的RecycleView容器
 */
class HeaderScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MyNestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Both are lateinit and assigned in onFinishInflate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headView: ViewGroup
    private lateinit var contentView: ViewGroup
    private var headIsSticky = false
    /**
     * Set by nested scrolling and cleared by the next awakenScrollBars, which then skips showing
     * scrollbars once.
     */
    private var headScrolling = false
    private var scrollTopRunnable: Runnable? = null
    private var stickyRunnable: Runnable? = null
    private var stickyFixedListener: ((Boolean) -> Unit)? = null
    private var stickyMode = false
    /**
     * False means the view is locked at the sticky offset; stickyFixedListener receives the
     * inverse.
     */
    private var scrollable = true
    /**
     * The sticky offset last snapped to; adjustStickyScroll compares against it to notice when the
     * header's sticky top moves while locked.
     */
    private var lastStickyTop = 0
    /**
     * Keyed by hashCode and held weakly, so lists that are gone can be collected;
     * smoothScrollToTop resets the ones still alive.
     */
    private val rvArray by lazy { SparseArray<WeakReference<RecyclerView>>() }

    init {
        overScrollMode = OVER_SCROLL_NEVER
        // Keeps a multi-touch gesture from being split across several children.
        isMotionEventSplittingEnabled = false
    }

    private fun getContentViewHeight(): Int {
        // Example: view 1000, header 400, header minimum 100 gives 1300, so after scrolling 300
        // the header shows only its minimum and the rest fills the view.
        return if (contentView.visibility == VISIBLE) measuredHeight + getHeadViewHeight() - getHeadViewMinHeight()
        else measuredHeight
    }

    private fun getHeadViewHeight(): Int = if (headView.visibility == VISIBLE) headView.measuredHeight else 0

    private fun getHeadViewMinHeight(): Int = if (headView.visibility == VISIBLE) headView.minimumHeight else 0

    /**
     * Repeated values are ignored; unlocking stops a settling inner list, and the listener gets
     * true when locking.
     */
    private fun setScrollable(scrollable: Boolean) {
        if (this.scrollable == scrollable) {
            return
        }
        this.scrollable = scrollable
        if (scrollable) {
            stopRecyclerScroll()
        }
        stickyFixedListener?.invoke(!this.scrollable)
    }

    override fun awakenScrollBars(): Boolean {
        if (!stickyMode)
            return super.awakenScrollBars()
        else
        //实现滚动过程中不绘制ScrollBars
            return if (headScrolling) {
                headScrolling = false
                invalidate()
                true
            } else {
                super.awakenScrollBars()
            }
    }

    override fun fling(velocityY: Int) {
        if (!stickyMode)
            super.fling(velocityY)
        else {
            //控制fling也就是滚动以子RecyclerView为准，而非HeaderScrollView
            val rv = findRecyclerView(contentView)
            if (rv != null) {
                //当子RecyclerView可以向上滚动时，停止按HeaderScrollView的fling并且按子RecyclerView的fling进行
                if (rv.canScrollVertically(1))
                    rv.fling(0, velocityY)
                else
                    super.fling(velocityY)
            } else {
                //没有RecyclerView，按原计划
                super.fling(velocityY)
            }
        }
    }

    /**
     * Depth-first search. Only an instance of exactly RecyclerView is returned and remembered; a
     * subclass is searched into but not returned.
     */
    fun findRecyclerView(contentView: ViewGroup): RecyclerView? {
        if (contentView is RecyclerView) {
            if (contentView.javaClass == RecyclerView::class.java) {
                if (rvArray[contentView.hashCode()] == null)
                    rvArray.put(contentView.hashCode(), WeakReference(contentView))
                return contentView
            }
        }
        var curView: ViewGroup = contentView
        if (contentView is ViewPager2) {
            val tmpChild = contentView.getChildAt(0)
            if (tmpChild is ViewGroup) {
                val itemCount = contentView.adapter?.itemCount ?: 0
                // The page index matches the child index only when the pager's inner list holds
                // one view per item; otherwise the whole pager is searched, in child order.
                if (itemCount == tmpChild.childCount) {
                    val currentPosition = contentView.currentItem
                    val childView = tmpChild.getChildAt(currentPosition)
                    if (childView is ViewGroup) {
                        curView = childView
                    }
                }
            }
        }
        val childCount = curView.childCount
        for (i in 0 until childCount) {
            val child = curView.getChildAt(i)
            if (child is ViewGroup) {
                val result = findRecyclerView(child)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Each direct child is measured at full width and at exactly the content height.
     */
    fun measureChildren() {
        for (i in 0 until childCount) {
            getChildAt(i)
                .measure(
                    MeasureSpec.makeMeasureSpec(
                        measuredWidth,
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(
                        getContentViewHeight(),
                        MeasureSpec.EXACTLY
                    )
                )
        }
    }

    fun handleTouchAction(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_OUTSIDE) {
            if (!scrollable) {
                return
            }
            val stickyFixedViewTop = stickyFixedViewTop
            // Snaps within 5 px. Example: sticky top 300 and scrollY 296 gives 300 <= 301, so the
            // view jumps to 300 and locks.
            if (stickyFixedViewTop > 0 && stickyFixedViewTop <= scrollY + 5) {
                lastStickyTop = stickyFixedViewTop
                super.scrollTo(0, stickyFixedViewTop)
                setScrollable(false)
            }
        }
    }

    fun adjustStickyScroll(x: Int, y: Int): Boolean {
        val stickyFixedViewTop = stickyFixedViewTop
        // While locked, a changed sticky top (for example after the header is laid out again) is
        // followed to its new value.
        if (!scrollable && stickyFixedViewTop != lastStickyTop) {
            lastStickyTop = stickyFixedViewTop
            super.scrollTo(x, stickyFixedViewTop)
            return true
        } else if (scrollable && stickyFixedViewTop > 0 && y > stickyFixedViewTop) {
            lastStickyTop = stickyFixedViewTop
            super.scrollTo(x, stickyFixedViewTop)
            //锁定同时保证子RecyclerView要滚动到顶部
            val rv = findRecyclerView(contentView)
            if (rv != null && rv.canScrollVertically(-1)) {
                rv.scrollToPosition(0)
            }
            return true
        }
        return false
    }

    /**
     * 快速滚到固定位置
     */
    fun scrollToStickyTop(duration: Int = 500) {
        if (!scrollable) return
        // Locks first, so the delayed scrollTo below only runs the locked path of
        // adjustStickyScroll.
        setScrollable(false)
        val finalY = stickyFixedViewTop + 1
        smoothScrollTo(0, finalY, duration)
        // Removing before posting leaves at most one pending runnable across repeated calls.
        removeCallbacks(stickyRunnable)
        if (stickyRunnable == null) {
            stickyRunnable = Runnable {
                scrollTo(0, finalY)
            }
        }
        postDelayed(stickyRunnable, duration.toLong())
    }

    /**
     * Drops pending runnables and the listener so nothing runs against a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(scrollTopRunnable)
        removeCallbacks(stickyRunnable)
        stickyFixedListener = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //注意，HeaderScrollView下只允许有一个包含HeadView和contentView的容器
        val linearLayout = getChildAt(0) as ViewGroup
        // The first child must be a ViewGroup with exactly two children; otherwise the cast fails
        // or this exception is thrown.
        if (linearLayout.childCount != 2) {
            throw IllegalStateException("$TAG is designed for nested scrolling and can only have two direct child")
        }
        headView = linearLayout.getChildAt(0) as ViewGroup
        contentView = linearLayout.getChildAt(1) as ViewGroup
        headIsSticky = headView is StickyLinearLayout
        if (headIsSticky) {
            // A header relayout re-sends the current scroll position so the header can place its
            // sticky part again.
            headView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                (headView as? StickyLinearLayout)?.onParentScrollChanged(this, scrollX, scrollY, scrollX, scrollY)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchAction(ev)
        // When locked, touches pass to the children instead of scrolling this view.
        if (!scrollable) return false
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!stickyMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            //measure self
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
            )
            //measure HeadView
            headView.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            //measure others
            measureChildren()
        }
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        if (!stickyMode) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        } else if (!dispatchNestedPreScroll(dx, dy, consumed, null, type)) {
            val headViewHeight = getHeadViewHeight()
            val initHeight = headViewHeight - headView.minimumHeight
            if (dy > 0) {
                if (scrollY < initHeight) {
                    headScrolling = true
                    scrollBy(0, dy)
                    consumed[1] = dy
                }
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        // Marks the scroll as a header scroll so the next awakenScrollBars skips drawing
        // scrollbars.
        headScrolling = true
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (!stickyMode) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        } else {
            val headViewHeight = getHeadViewHeight()
            val initHeight = headViewHeight - headView.minimumHeight
            // Overscroll is capped at the collapsible header height, header height minus its
            // minimum height.
            super.onOverScrolled(scrollX, min(initHeight, scrollY), clampedX, clampedY)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (stickyMode && headIsSticky) {
            if (headView is StickyLinearLayout) (headView as StickyLinearLayout).onParentScrollChanged(this, l, t, oldl, oldt)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        handleTouchAction(ev)
        if (!scrollable) return false
        return super.onTouchEvent(ev)
    }

    fun stopRecyclerScroll() {
        val rv = findRecyclerView(contentView)
        if (rv != null) {
            if (rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                //scroll to top时停止rv的滚动
                rv.stopScroll()
            }
            // Type 1 is the non-touch type, so this ends the inner list's fling-driven nested
            // scroll with this view.
            onStopNestedScroll(rv, 1)
        }
    }

    /**
     * 快速滚到顶部
     */
    fun smoothScrollToTop(duration: Int = 500) {
        // Only acts when locked: it unlocks, scrolls to 0, and after 200 ms scrolls every
        // remembered list still alive back to position 0.
        if (scrollable) return
        setScrollable(true)
        smoothScrollTo(0, 0, duration)
        removeCallbacks(scrollTopRunnable)
        if (scrollTopRunnable == null)
            scrollTopRunnable = Runnable {
                rvArray.let {
                    val size = it.size()
                    if (size > 0) {
                        for (index in 0 until size) {
                            val rv = it.valueAt(index).get()
                            rv?.scrollToPosition(0)
                        }
                    }
                }
            }
        postDelayed(scrollTopRunnable, 200)
    }

    override fun scrollTo(x: Int, y: Int) {
        val headViewHeight = getHeadViewHeight()
        val initHeight = headViewHeight - headView.minimumHeight
        if (!stickyMode) {
            // Outside sticky mode, y is capped at the collapsible header height.
            super.scrollTo(x, min(initHeight, y))
        } else {
            // When locked, positions other than a changed sticky top are ignored; when unlocked,
            // passing the sticky top locks the view.
            if (!scrollable) adjustStickyScroll(x, y)
            else if (adjustStickyScroll(x, y)) setScrollable(false)
            else super.scrollTo(x, min(initHeight, y))
        }
    }

    fun isStickyFixed(): Boolean {
        return stickyMode && !scrollable
    }

    fun isStickyMode(): Boolean {
        return stickyMode
    }

    fun setStickyFixedListener(stickyFixedListener: (Boolean) -> Unit) {
        this.stickyFixedListener = stickyFixedListener
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        if (stickyMode && scrollable) {
            // A new touch gesture while unlocked stops any inner list fling before scrolling
            // starts.
            if (type == ViewCompat.TYPE_TOUCH) {
                //touch fling时停止rv的滚动
                stopRecyclerScroll()
            }
        }
        return super.startNestedScroll(axes, type)
    }

    fun setStickyMode(stickyMode: Boolean) {
        if (this.stickyMode == stickyMode) return
        this.stickyMode = stickyMode
        // Measurement differs between the modes, so a new layout pass is requested.
        requestLayout()
    }

    private val stickyFixedViewTop: Int
        get() = (headView as? StickyLinearLayout)?.getStickyFixedViewTop() ?: 0

    companion object {
        val TAG = HeaderScrollView::class.java.simpleName
    }
}
