/*
 * Builds one settings row by inflating view_strip_card into itself and filling the title from the
 * scv_title attribute. Callers style the trailing icon through setIvDesc, which runs their block
 * on that image view.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.tornebex.common.R
import com.tornebex.common.databinding.ViewStripCardBinding

/**
 * 设置页的一行：标题（scv_title）与行尾的指示图标（默认隐藏）。
 */
class StripCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewStripCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_strip_card, this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StripCardView).apply {
            // getString gives null when scv_title is not set, which leaves the title empty.
            binding.stripCardTvTitle.text = getString(R.styleable.StripCardView_scv_title)
        }.recycle()
    }

    /**
     * 设置行尾指示图标
     */
    fun setIvDesc(block: AppCompatImageView.() -> Unit) {
        binding.stripCardIvDesc.block()
    }
}
