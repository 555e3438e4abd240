/*
 * Cycles a list of texts in place, sliding each new one up from below as the old one leaves
 * through the top. setTextList, setScrollTime and attaching all go through start, which posts
 * nextRunnable only while the view is attached and holds two or more texts. nextRunnable then
 * reposts itself, so one pending post drives the whole rotation. Detaching removes that post. The
 * rotation and the click listener share index.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatTextView

/**
 * 竖向轮播的单行文字：每条停留 stayTime 毫秒后用 animTime 毫秒向上滚到下一条，
 * 只有一条时不轮播。点击回调当前条目的下标。
 */
class AutoScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextSwitcher(context, attrs) {

    private val textList = mutableListOf<CharSequence>()
    private var index = 0
    private var animTime = 500L
    private var stayTime = 3000L
    private var onItemClick: ((Int) -> Unit)? = null

    private val nextRunnable = object : Runnable {
        override fun run() {
            if (textList.size < 2) return
            // Wraps to the first text after the last: with three texts, index 2 becomes (2 + 1) %
            // 3 = 0.
            index = (index + 1) % textList.size
            setText(textList[index])
            // The next switch waits the slide time plus the stay time, because the slide starts
            // now and the text only rests once it ends; with the defaults that is 500 + 3000 =
            // 3500 ms.
            postDelayed(this, animTime + stayTime)
        }
    }

    init {
        setFactory {
            AppCompatTextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        }
        setOnClickListener {
            // With an empty list, index 0 is not below the size 0, so clicks report nothing.
            if (index < textList.size) onItemClick?.invoke(index)
        }
        updateAnimations()
    }

    private fun updateAnimations() {
        // Y values are fractions of the view's own height: new text enters from one height below
        // and old text leaves to one height above.
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    private fun slide(fromY: Float, toY: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = animTime }

    fun setTextList(list: List<CharSequence>) {
        removeCallbacks(nextRunnable)
        textList.clear()
        textList.addAll(list)
        index = 0
        // setCurrentText swaps without animation, so the first text appears at once; an empty list
        // shows an empty string.
        setCurrentText(textList.firstOrNull() ?: "")
        start()
    }

    /**
     * @param animTime 切换动画时长（毫秒）
     * @param stayTime 每条停留时长（毫秒）
     */
    fun setScrollTime(animTime: Long, stayTime: Long) {
        this.animTime = animTime
        this.stayTime = stayTime
        // Rebuilt because slide copies animTime into each animation when it is created.
        updateAnimations()
        start()
    }

    fun setOnItemClick(onItemClick: (index: Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    private fun start() {
        removeCallbacks(nextRunnable)
        if (isAttachedToWindow && textList.size > 1) {
            postDelayed(nextRunnable, stayTime)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(nextRunnable)
        super.onDetachedFromWindow()
    }
}
