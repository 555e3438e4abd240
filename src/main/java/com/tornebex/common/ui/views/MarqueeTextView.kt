/*
 * Keeps one line of text scrolling endlessly when it overflows. A marqueeRepeatLimit of -1 repeats
 * forever, and always reporting focus lets the marquee run without the view really holding focus.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行跑马灯文字：总是按获得焦点处理，文字超长时持续滚动。
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
