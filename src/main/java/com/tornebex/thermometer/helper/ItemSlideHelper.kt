/*
 * Tracks one row at a time for a swipe-to-reveal list. onInterceptTouchEvent picks the row on
 * ACTION_DOWN and claims the gesture once the finger moves sideways past the touch slop. After
 * that, onTouchEvent scrolls the row and, on release, animates it open or closed. targetView and
 * swipeWidth carry the chosen row between the two methods and across gestures, so a row left open
 * can be closed by the next touch. Rows that leave the window are reset through the child-attach
 * listener.
 */
package com.tornebex.thermometer.helper

import android.animation.ObjectAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Swipe-to-reveal for RecyclerView rows: a horizontal drag scrolls the row left by up to the
 * width the [Callback] gives (the row's last child, laid out past its end), and on release the
 * row settles open or closed. While a row is open, a tap on the revealed panel reaches it (and
 * closes the row); any other touch only closes the row.
 */
class ItemSlideHelper(context: Context, private val callback: Callback) :
    RecyclerView.OnItemTouchListener, RecyclerView.OnChildAttachStateChangeListener {

    interface Callback {
        /** How far the row may slide; 0 or less means it does not slide. */
        fun getSwipeWidth(viewHolder: RecyclerView.ViewHolder?): Int

        fun findChildViewUnder(x: Float, y: Float): View?

        fun getChildViewHolder(childView: View?): RecyclerView.ViewHolder
    }

    /**
     * Pixels the finger must travel before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var attachedTo: RecyclerView? = null

    /** The row being dragged or left open, and how far it may slide. */
    private var targetView: View? = null
    private var swipeWidth = 0

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var closeOnUp = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Registers for detach events on the first touch from each RecyclerView, because the
        // listener only learns its RecyclerView from the touch events.
        if (attachedTo !== rv) {
            attachedTo = rv
            rv.addOnChildAttachStateChangeListener(this)
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                dragging = false
                closeOnUp = false
                val open = targetView
                if (open != null && open.scrollX != 0) {
                    // A tap inside the revealed panel goes through to it; anything else closes.
                    if (e.y >= open.top && e.y < open.bottom && e.x >= open.right - open.scrollX) {
                        // For example, a row with right 1080 and scrollX 240 treats x from 840 up
                        // as the panel; returning false lets the panel's click run.
                        closeOnUp = true
                        return false
                    }
                    settle(open, 0)
                    targetView = null
                    // Consumes the gesture, so the closing tap does not also reach a row.
                    return true
                }
                targetView = null
                val child = callback.findChildViewUnder(e.x, e.y) ?: return false
                // Asked on every down, so different holders may slide different widths, or not at
                // all.
                val width = callback.getSwipeWidth(callback.getChildViewHolder(child))
                if (width > 0) {
                    targetView = child
                    swipeWidth = width
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                // For example, with a slop of 16, dx 30 and dy 10 start a drag, while dx 30 and dy
                // 40 are left to the list's vertical scroll.
                if (targetView != null && !closeOnUp && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    dragging = true
                    lastX = e.x
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (closeOnUp) {
                    closeOnUp = false
                    // After the panel's click has run, the row slides back.
                    targetView?.let { view -> view.post { settle(view, 0) } }
                    targetView = null
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val view = targetView
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (dragging && view != null) {
                    // Moving the finger left raises scrollX. For example, scrollX 50, lastX 300
                    // and x 280 give 70, clamped to 0..swipeWidth.
                    val scroll = (view.scrollX + (lastX - e.x).toInt()).coerceIn(0, swipeWidth)
                    view.scrollTo(scroll, 0)
                }
                lastX = e.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && view != null) {
                    // With swipeWidth 200, scrollX 101 settles open and 100 settles closed.
                    val open = view.scrollX > swipeWidth / 2
                    settle(view, if (open) swipeWidth else 0)
                    // An open row stays in targetView so the next down can close it.
                    if (!open) targetView = null
                }
                dragging = false
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // A recycled row must come back closed.
        view.scrollTo(0, 0)
        if (view === targetView) targetView = null
    }

    private fun settle(view: View, scrollX: Int) {
        // Animates through View.setScrollX over 200 ms; dragging in onTouchEvent reads
        // view.scrollX directly.
        ObjectAnimator.ofInt(view, "scrollX", view.scrollX, scrollX).setDuration(200).start()
    }
}
