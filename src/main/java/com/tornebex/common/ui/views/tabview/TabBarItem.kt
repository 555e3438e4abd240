/*
 * Builds one tab cell as a FrameLayout that centers a vertical LinearLayout holding an icon view,
 * a title view, or both, with the order set by `type`. The init block reads the `tbi_*` XML
 * attributes into fields, then initViews creates both child views and adds only those the type
 * needs. Selection is the shared state: `setSelected` and `setSelectedStatus` both call
 * `updateTextColor` and `updateIcon`, which pick the normal or selected resource and colors from
 * the fields. The public setters change those fields and then refresh for the current
 * `isSelected`.
 */
package com.tornebex.common.ui.views.tabview

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.tornebex.common.R
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.ptToPxInt

class TabBarItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /*------------------------------ 公共配置属性 ------------------------------*/
    private var iconView: AppCompatImageView? = null
    /**
     * Both child views are created in initViews, so calls that arrive earlier do nothing through
     * the safe calls.
     */
    private var titleView: AppCompatTextView? = null

    // 图标
    private var iconNormalRes = -1
    /**
     * -1 marks a resource as unset and null an icon color. Unset values are skipped when loading
     * or tinting.
     */
    private var iconSelectedRes = -1
    @ColorInt
    private var iconNormalColor: Int? = null
    @ColorInt
    private var iconSelectedColor: Int? = null
    /**
     * Default size in pt; init passes it through ptToPxInt to get the pixel fallback.
     */
    private var iconWidth = 12
    private var iconHeight = 12

    // 文字
    private var textSize = 12f
    /**
     * -1 means unset, so initViews leaves the TextView's own color in place.
     */
    @ColorInt
    private var textNormalColor = -1
    @ColorInt
    private var textSelectedColor = -1
    /**
     * Public slot for the caller's index; nothing in this class reads it.
     */
    var tabPosition: Int = -1
    private var text: String? = null
    private var textBold: Boolean = false

    /**
     * Used as the top margin of whichever view sits second, for the two-view layouts only.
     */
    private var drawablePadding = 0
    /**
     * Initial selection from XML, applied once at the end of initViews.
     */
    private var selected = false
    private var type = 0 //0=图标在上，文字在下，1=文字在上，图标在下，2=纯图标，3=纯文字

    companion object {
        const val TYPE_ICON_TOP = 0
        const val TYPE_TEXT_TOP = 1
        const val TYPE_ICON_ONLY = 2
        const val TYPE_TEXT_ONLY = 3
    }

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBarItem)
        iconNormalRes = typedArray.getResourceId(R.styleable.TabBarItem_tbi_iconNormal, iconNormalRes)
        // The color is read only when the attribute is present, so an absent color stays null and
        // no tint is applied; the fallback 0 is never stored.
        if (typedArray.hasValue(R.styleable.TabBarItem_tbi_iconNormalColor)) iconNormalColor = typedArray.getColor(R.styleable.TabBarItem_tbi_iconNormalColor, 0)
        iconSelectedRes = typedArray.getResourceId(R.styleable.TabBarItem_tbi_iconSelected, iconSelectedRes)
        if (typedArray.hasValue(R.styleable.TabBarItem_tbi_iconSelectedColor)) iconSelectedColor = typedArray.getColor(R.styleable.TabBarItem_tbi_iconSelectedColor, 0)
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_iconWidth, iconWidth.ptToPxInt())
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_iconHeight, iconHeight.ptToPxInt())

        text = typedArray.getString(R.styleable.TabBarItem_tbi_text)
        // getDimensionPixelSize already returns pixels, which is why initViews sets the size with
        // COMPLEX_UNIT_PX.
        textSize = typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_textSize, 12.ptToPxInt()).toFloat()
        textNormalColor = typedArray.getColor(R.styleable.TabBarItem_tbi_textNormalColor, Color.GRAY)
        textSelectedColor = typedArray.getColor(R.styleable.TabBarItem_tbi_textSelectedColor, Color.WHITE)
        textBold = typedArray.getBoolean(R.styleable.TabBarItem_tbi_textBold, false)

        drawablePadding = typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_drawablePadding, 0)
        selected = typedArray.getBoolean(R.styleable.TabBarItem_tbi_selected, false)
        // Any value other than the four TYPE_ constants adds neither child view in initViews.
        type = typedArray.getInt(R.styleable.TabBarItem_tbi_type, TYPE_ICON_TOP)
        typedArray.recycle()

        // This runs after every field is read, since the child views are built from those values.
        initViews(context)
    }

    private fun initViews(context: Context) {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        linearLayout.layoutParams = params
        // icon
        AppCompatImageView(context).apply {
            // The icon gets a fixed size from iconWidth and iconHeight; the title wraps its
            // content.
            layoutParams = LayoutParams(iconWidth, iconHeight)
            if (iconNormalRes != -1) {
                loadImage(iconNormalRes)
            }
        }.also {
            iconView = it
        }
        // title
        AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = this@TabBarItem.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TabBarItem.textSize)
            if (textNormalColor != -1) {
                setTextColor(textNormalColor)
            }
            if (textBold) {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        }.also {
            titleView = it
        }
        // Only the views added here are shown. The other one is still created and kept in its
        // field, so setters can still change it.
        when (type) {
            TYPE_ICON_TOP -> {
                linearLayout.addView(iconView)
                linearLayout.addView(titleView)
                // The margin is set after addView. Assigning layoutParams back makes the view
                // request a new layout with the margin.
                titleView?.let {
                    (it.layoutParams as? MarginLayoutParams)?.let { mp ->
                        mp.topMargin = drawablePadding
                        it.layoutParams = mp
                    }
                }
            }
            TYPE_TEXT_TOP -> {
                linearLayout.addView(titleView)
                linearLayout.addView(iconView)
                iconView?.let {
                    (it.layoutParams as? MarginLayoutParams)?.let { mp ->
                        mp.topMargin = drawablePadding
                        it.layoutParams = mp
                    }
                }
            }
            TYPE_ICON_ONLY -> {
                linearLayout.addView(iconView)
            }
            TYPE_TEXT_ONLY -> {
                linearLayout.addView(titleView)
            }
        }
        addView(linearLayout)
        // This goes through the setSelected override, so the selected icon and text color apply at
        // once when `tbi_selected` is true.
        isSelected = selected
    }

    /**
     * 设置图标(drawable)
     * @param icon 普通状态的图标
     * @param selectIcon 选中状态的图标
     */
    fun setIconResources(@DrawableRes icon: Int = -1, @DrawableRes selectIcon: Int = -1) {
        // -1 keeps the current resource. For example, setIconResources(selectIcon = x) changes
        // only the selected icon and then refreshes for the current state.
        if (icon != -1) {
            this.iconNormalRes = icon
        }
        if (selectIcon != -1) {
            this.iconSelectedRes = selectIcon
        }
        updateIcon(isSelected)
    }

    /**
     * 设置文字颜色
     * @param textColor 普通状态的文字颜色
     * @param selectTextColor 选中状态的文字颜色
     */
    fun setTextColors(@ColorInt textColor: Int = -1, @ColorInt selectTextColor: Int = -1) {
        // As with icons, -1 leaves that color unchanged, so one state can be updated alone.
        if (textColor != -1) {
            this.textNormalColor = textColor
        }
        if (selectTextColor != -1) {
            this.textSelectedColor = selectTextColor
        }
        updateTextColor(isSelected)
    }

    /**
     * Defaults to the view's current selection, but callers may pass a state to preview.
     */
    fun updateTextColor(isSelected: Boolean = this.isSelected) {
        if (isSelected) {
            titleView?.setTextColor(textSelectedColor)
        } else {
            titleView?.setTextColor(textNormalColor)
        }
    }

    fun updateIcon(isSelected: Boolean = this.isSelected) {
        if (isSelected) {
            if (iconSelectedRes != -1) {
                iconView?.apply {
                    loadImage(iconSelectedRes)
                }
            }
            // The tint applies only when a color was configured for this state.
            iconSelectedColor?.let { iconView?.setColorFilter(it) }
        } else {
            if (iconNormalRes != -1) {
                iconView?.apply {
                    loadImage(iconNormalRes)
                }
            }
            iconNormalColor?.let { iconView?.setColorFilter(it) }
        }
    }

    /**
     * The children are refreshed before super records the new state.
     */
    override fun setSelected(isSelected: Boolean) {
        setSelectedStatus(isSelected)
        super.setSelected(isSelected)
    }

    /**
     * Changes only the visuals; the View's own selected flag stays as it is.
     */
    fun setSelectedStatus(isSelected: Boolean) {
        updateTextColor(isSelected)
        updateIcon(isSelected)
    }

    /**
     * Runs the block on the icon view and returns this for chaining. Changes made here can be
     * overwritten by the next updateIcon call.
     */
    fun withIconView(block: AppCompatImageView.() -> Unit): TabBarItem {
        this.iconView?.let { block.invoke(it) }
        return this
    }

    fun withTitleView(block: AppCompatTextView.() -> Unit): TabBarItem {
        this.titleView?.let { block.invoke(it) }
        return this
    }

}
