/*
 * Builds a reusable title bar from a status-bar spacer, a title row with a left icon, title text,
 * right icon and right text, and a bottom divider line, all configured from the tbl_ XML
 * attributes when the view is constructed. The init block reads one TypedArray and works top to
 * bottom: it sets which bars show, then sizes and colours them, then styles the row's children
 * only if the title row is visible, and always styles the divider. After construction, callers use
 * the setter methods, which run a lambda against a child view or attach a click handler to it. The
 * lazy binding is the state those setters share with init.
 */
package com.tornebex.common.ui.views

import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ext.clickNoRepeat
import com.tornebex.common.R
import com.tornebex.common.databinding.ViewTitleBarLayoutBinding
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.getStatusBarHeight
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.common.ext.setBold
import com.tornebex.common.ext.setTextSizeWithUnit
import com.welsalix.databinding.delegate.inflateBinding
import android.content.Context
import android.view.ViewGroup.MarginLayoutParams

/**
 * JvmOverloads gives the constructors that XML inflation needs. attrs may be null, and then every
 * attribute falls back to the defaults read in init.
 */
class TitleBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is first resolved inside init by addView(binding.root). Every later setter call works
     * on that same inflated hierarchy rather than inflating a new one. The non-null assertion
     * throws at construction if inflateBinding returns null.
     */
    private val binding: ViewTitleBarLayoutBinding by lazy {
        R.layout.view_title_bar_layout.inflateBinding<ViewTitleBarLayoutBinding>()!!
    }

    /**
     * 设置左边 icon
     */
    fun setIvLeft(block: AppCompatImageView.() -> Unit) {
        // The block runs with the left ImageView as receiver, so callers may change any property,
        // including ones that init set from attributes.
        binding.titleBarIvLeft.block()
    }

    /**
     * The handler goes through clickNoRepeat, and onClick runs with the clicked view as its
     * receiver. The right icon and right text use the same pattern.
     */
    fun setIvLeftClick(onClick: (View.() -> Unit)) {
        binding.titleBarIvLeft.clickNoRepeat { onClick() }
    }

    /**
     * 设置标题
     */
    fun setTvTitle(block: AppCompatTextView.() -> Unit) {
        binding.titleBarTvTitle.block()
    }

    /**
     * 设置右边 icon
     */
    fun setIvRight(block: AppCompatImageView.() -> Unit) {
        binding.titleBarIvRight.block()
    }

    fun setIvRightClick(onClick: (View.() -> Unit)) {
        binding.titleBarIvRight.clickNoRepeat { onClick() }
    }


    /**
     * 设置右边文案
     */
    fun setTvRight(block: AppCompatTextView.() -> Unit) {
        binding.titleBarTvRight.block()
    }

    fun setTvRightClick(onClick: (View.() -> Unit)) {
        binding.titleBarTvRight.clickNoRepeat { onClick() }
    }

    /**
     * All attribute handling happens once here. Values set in XML are therefore applied before any
     * setter call, and a setter can override them later.
     */
    init {
        addView(binding.root)

        // hasValue is used where "not set" must be told apart from a real value, so that the XML
        // background or colour is left untouched. The recycle after apply hands the TypedArray
        // back once every read is done, and no read may come after it.
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout).apply {
            // 状态栏、标题栏 是否隐藏
            val visibility = getInt(
                R.styleable.TitleBarLayout_tbl_visibleViewBar,
                VISIBLE_ALL
            )

            // 状态栏
            binding.titleBarViewStatusBar.apply {
                // The status bar shows for VISIBLE_ALL (0, the default) or VISIBLE_STATUS_BAR (1).
                // For example, the value 2 hides it and keeps only the title row, and any other
                // value such as 3 hides both bars.
                this.visibility =
                    if (visibility == VISIBLE_ALL || visibility == VISIBLE_STATUS_BAR) {
                        VISIBLE
                    } else {
                        GONE
                    }

                // Height and colour are only worth setting when the bar is shown. A gone status
                // bar keeps whatever height and colour its layout gave it.
                if (this.visibility == VISIBLE) {
                    // Assigning layoutParams back, rather than only mutating height, is what makes
                    // the view lay itself out again with the new height.
                    layoutParams = layoutParams.apply {
                        height = context.getStatusBarHeight()
                    }

                    // The Color.WHITE fallback is never used, because the colour is read only when
                    // the attribute exists.
                    if (hasValue(R.styleable.TitleBarLayout_tbl_statusBarColor)) {
                        setBackgroundColor(
                            getColor(
                                R.styleable.TitleBarLayout_tbl_statusBarColor, Color.WHITE
                            )
                        )
                    }
                }
            }

            // 标题栏
            binding.titleBarFlTitleBar.apply {
                // This mirrors the status bar rule. The title row shows for VISIBLE_ALL (0) or
                // VISIBLE_TITLE_BAR (2), so with 1 only the status bar remains.
                this.visibility =
                    if (visibility == VISIBLE_ALL || visibility == VISIBLE_TITLE_BAR) {
                        VISIBLE
                    } else {
                        GONE
                    }

                if (this.visibility == VISIBLE) {
                    if (hasValue(R.styleable.TitleBarLayout_tbl_titleBarColor)) {
                        setBackgroundColor(
                            getColor(
                                R.styleable.TitleBarLayout_tbl_titleBarColor, Color.WHITE
                            )
                        )
                    }

                    // A value of -1 marks "not set". When it stays -1, the row keeps the height
                    // from its layout.
                    val titleBarHeight = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_titleBarHeight,
                        -1
                    )
                    if (titleBarHeight != -1) {
                        layoutParams = layoutParams.apply {
                            height = titleBarHeight
                        }
                    }
                }
            }

            // Only a visible title row has its children styled. With the row gone, every tbl_
            // attribute for the icons and texts is ignored and they keep their layout defaults.
            if (binding.titleBarFlTitleBar.visibility == VISIBLE) {
                // ***********************************************************
                // ************************* 标题栏左边 icon *******************
                // ***********************************************************
                binding.titleBarIvLeft.apply {
                    // The icon is shown unless the attribute is explicitly false.
                    val ivLeftVisible = getBoolean(
                        R.styleable.TitleBarLayout_tbl_ivLeftVisible,
                        true
                    )
                    this.visibility = if (ivLeftVisible) VISIBLE else GONE

                    // The -1 fallback means no icon attribute was given. In that case nothing is
                    // loaded and the size attributes are not read.
                    val ivLeftIcon = getResourceId(
                        R.styleable.TitleBarLayout_tbl_ivLeftIcon,
                        -1
                    )
                    if (ivLeftIcon != -1) {
                        // When the width or height attribute is missing, 0 is what gets passed to
                        // overrideSize.
                        val ivLeftWidth = getDimensionPixelSize(
                            R.styleable.TitleBarLayout_tbl_ivLeftWidth,
                            0
                        )
                        val ivLeftHeight = getDimensionPixelSize(
                            R.styleable.TitleBarLayout_tbl_ivLeftHeight,
                            0
                        )
                        loadImage(ivLeftIcon) { options { overrideSize(ivLeftWidth, ivLeftHeight) } }
                    }

                    if (hasValue(R.styleable.TitleBarLayout_tbl_ivLeftColor)) {
                        setColorFilter(getColor(R.styleable.TitleBarLayout_tbl_ivLeftColor, -1))
                    }

                    val ivLeftMarginStart = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_ivLeftMarginStart,
                        -1
                    )
                    // The safe cast skips the margin quietly if the parameters are not
                    // margin-capable. Reassigning them applies the new margin.
                    if (ivLeftMarginStart != -1) {
                        (layoutParams as? MarginLayoutParams)?.let {
                            it.marginStart = ivLeftMarginStart
                            layoutParams = it
                        }
                    }

                    // The left padding and right padding are applied in two separate calls. The
                    // second call reads paddingLeft, which already holds the first value, so both
                    // survive. For example, 8px left then 4px right gives padding (8, top, 4,
                    // bottom). These are absolute left/right paddings, unlike the margin above,
                    // which uses start.
                    val ivLeftPaddingLeft = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_ivLeftPaddingLeft,
                        -1
                    )
                    if (ivLeftPaddingLeft != -1) {
                        setPadding(
                            ivLeftPaddingLeft,
                            paddingTop,
                            paddingRight,
                            paddingBottom
                        )
                    }

                    val ivLeftPaddingRight = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_ivLeftPaddingRight,
                        -1
                    )
                    if (ivLeftPaddingRight != -1) {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            ivLeftPaddingRight,
                            paddingBottom
                        )
                    }
                }

                // ***********************************************************
                // ************************* 标题栏标题 ***********************
                // ***********************************************************
                binding.titleBarTvTitle.apply {
                    // The title follows the same visibility rule as the icons, defaulting to
                    // shown.
                    val tvTitleVisible = getBoolean(
                        R.styleable.TitleBarLayout_tbl_tvTitleVisible,
                        true
                    )
                    this.visibility = if (tvTitleVisible) VISIBLE else GONE

                    // The title text is replaced only when the attribute is present, so text from
                    // the layout stays otherwise.
                    if (hasValue(R.styleable.TitleBarLayout_tbl_tvTitle)) {
                        text = getString(R.styleable.TitleBarLayout_tbl_tvTitle)
                    }

                    if (hasValue(R.styleable.TitleBarLayout_tbl_tvTitleColor)) {
                        setTextColor(getColor(R.styleable.TitleBarLayout_tbl_tvTitleColor, -1))
                    }

                    // The size is read as whole pixels, and -1 means keep the layout's size. The
                    // pixel value is then handed to setTextSizeWithUnit as a float.
                    val tvTitleSize = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_tvTitleSize,
                        -1
                    )
                    if (tvTitleSize != -1) {
                        setTextSizeWithUnit(tvTitleSize.toFloat())
                    }

                    // This is always called, even without the attribute, with false as the
                    // default.
                    this.setBold(getBoolean(R.styleable.TitleBarLayout_tbl_tvTitleBold, false))
                    // The attribute holds this class's own GRAVITY_ codes, not Gravity flags, and
                    // they are mapped below. For example, 2 becomes Gravity.END. Both 5 and any
                    // unknown code become Gravity.CENTER.
                    val titleGravity = getInteger(
                        R.styleable.TitleBarLayout_tbl_tvTitleGravity,
                        GRAVITY_CENTER
                    )
                    val gravity = when (titleGravity) {
                        GRAVITY_START -> Gravity.START
                        GRAVITY_END -> Gravity.END
                        GRAVITY_TOP -> Gravity.TOP
                        GRAVITY_BOTTOM -> Gravity.BOTTOM
                        GRAVITY_LEFT -> Gravity.LEFT
                        GRAVITY_CENTER_VERTICAL -> Gravity.CENTER_VERTICAL
                        else -> Gravity.CENTER
                    }

                    // This cast has no null check, so the title's parent must supply
                    // FrameLayout.LayoutParams or construction throws. The gravity is always
                    // written, so the layout's own gravity for the title is replaced.
                    layoutParams = (layoutParams as LayoutParams).apply {
                        this.gravity = gravity
                    }

                    val tvTitleMarginStart = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_tvTitleMarginStart,
                        -1
                    )
                    // The safe cast here cannot fail, because the earlier cast already made sure
                    // these are FrameLayout parameters, which carry margins.
                    if (tvTitleMarginStart != -1) {
                        (layoutParams as? MarginLayoutParams)?.let {
                            it.marginStart = tvTitleMarginStart
                            layoutParams = it
                        }
                    }
                }

                // ***********************************************************
                // ************************* 标题栏右边 icon *******************
                // ***********************************************************
                binding.titleBarIvRight.apply {
                    // The right icon repeats the left icon's handling. The difference is that it
                    // sets marginEnd instead of marginStart.
                    val ivRightVisible = getBoolean(
                        R.styleable.TitleBarLayout_tbl_ivRightVisible,
                        true
                    )
                    this.visibility = if (ivRightVisible) VISIBLE else GONE

                    val ivRightIcon = getResourceId(
                        R.styleable.TitleBarLayout_tbl_ivRightIcon,
                        -1
                    )
                    if (ivRightIcon != -1) {
                        val ivRightWidth = getDimensionPixelSize(
                            R.styleable.TitleBarLayout_tbl_ivRightWidth,
                            0
                        )
                        val ivRightHeight = getDimensionPixelSize(
                            R.styleable.TitleBarLayout_tbl_ivRightHeight,
                            0
                        )
                        loadImage(ivRightIcon) { options { overrideSize(ivRightWidth, ivRightHeight) } }
                    }

                    if (hasValue(R.styleable.TitleBarLayout_tbl_ivRightColor)) {
                        setColorFilter(getColor(R.styleable.TitleBarLayout_tbl_ivRightColor, -1))
                    }

                    // The -1 fallback means the right icon keeps its layout margin when the
                    // attribute is missing.
                    val ivRightMarginEnd = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_ivRightMarginEnd,
                        -1
                    )
                    if (ivRightMarginEnd != -1) {
                        (layoutParams as? MarginLayoutParams)?.let {
                            it.marginEnd = ivRightMarginEnd
                            layoutParams = it
                        }
                    }

                    // This follows the same two-step order as the left icon, so both padding
                    // attributes can be applied together.
                    val ivRightPaddingLeft = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_ivRightPaddingLeft,
                        -1
                    )
                    if (ivRightPaddingLeft != -1) {
                        setPadding(
                            ivRightPaddingLeft,
                            paddingTop,
                            paddingRight,
                            paddingBottom
                        )
                    }

                    val ivRightPaddingRight = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_ivRightPaddingRight,
                        -1
                    )
                    if (ivRightPaddingRight != -1) {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            ivRightPaddingRight,
                            paddingBottom
                        )
                    }
                }

                // ***********************************************************
                // ************************* 标题栏右边 tv ********************
                // ***********************************************************
                binding.titleBarTvRight.apply {
                    // The right text repeats the title's handling, apart from gravity, which is
                    // not set here. Its margin goes on the end side.
                    val tvRightVisible = getBoolean(
                        R.styleable.TitleBarLayout_tbl_tvRightVisible,
                        true
                    )
                    this.visibility = if (tvRightVisible) VISIBLE else GONE

                    if (hasValue(R.styleable.TitleBarLayout_tbl_tvRight)) {
                        text = getString(R.styleable.TitleBarLayout_tbl_tvRight)
                    }

                    if (hasValue(R.styleable.TitleBarLayout_tbl_tvRightColor)) {
                        setTextColor(getColor(R.styleable.TitleBarLayout_tbl_tvRightColor, -1))
                    }

                    val tvRightSize = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_tvRightSize,
                        -1
                    )
                    if (tvRightSize != -1) {
                        setTextSizeWithUnit(tvRightSize.toFloat())
                    }

                    // Like the title, the right text is set non-bold unless the attribute is true.
                    this.setBold(getBoolean(R.styleable.TitleBarLayout_tbl_tvRightBold, false))

                    val tvRightMarginEnd = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_tvRightMarginEnd,
                        -1
                    )
                    if (tvRightMarginEnd != -1) {
                        (layoutParams as? MarginLayoutParams)?.let {
                            it.marginEnd = tvRightMarginEnd
                            layoutParams = it
                        }
                    }

                    // Left padding comes first and right padding second. Each call keeps the
                    // other's value, because it reads the current paddings.
                    val tvRightPaddingLeft = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_tvRightPaddingLeft,
                        -1
                    )
                    if (tvRightPaddingLeft != -1) {
                        setPadding(
                            tvRightPaddingLeft,
                            paddingTop,
                            paddingRight,
                            paddingBottom
                        )
                    }

                    val tvRightPaddingRight = getDimensionPixelSize(
                        R.styleable.TitleBarLayout_tbl_tvRightPaddingRight,
                        -1
                    )
                    if (tvRightPaddingRight != -1) {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            tvRightPaddingRight,
                            paddingBottom
                        )
                    }
                }
            }

            // ***********************************************************
            // ************************* 标题栏底部 分割线 ******************
            // ***********************************************************
            binding.titleBarViewLineBot.apply {
                // The divider is styled whatever the bars' visibility. Unlike the other parts, it
                // is hidden by default.
                val lineBotVisible = getBoolean(
                    R.styleable.TitleBarLayout_tbl_lineBotVisible,
                    false
                )
                this.visibility = if (lineBotVisible) VISIBLE else GONE
                // The colour is always set, falling back to the color_f2f2f2 resource, so the
                // layout's own background for the line is replaced.
                setBackgroundColor(
                    getColor(
                        R.styleable.TitleBarLayout_tbl_lineBotColor,
                        R.color.color_f2f2f2.getColorFromRes()
                    )
                )

                // The height is always assigned, with 1.ptToPxInt() as the fallback. A layout
                // height for the line therefore never survives.
                val lineBotHeight = getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_lineBotHeight,
                    1.ptToPxInt()
                )
                layoutParams = layoutParams.apply {
                    height = lineBotHeight
                }
            }

        }.recycle()

    }

    /**
     * These integers are compared against the values read from tbl_visibleViewBar and
     * tbl_tvTitleGravity in init. Changing one changes how existing XML values are understood.
     */
    companion object {
        /**
         * 状态栏和标题栏全部显示
         */
        const val VISIBLE_ALL = 0

        /**
         * 只显示状态栏
         */
        const val VISIBLE_STATUS_BAR = 1

        /**
         * 只显示标题栏
         */
        const val VISIBLE_TITLE_BAR = 2

        // 自定义 Gravity 属性
        const val GRAVITY_START = 1
        /**
         * Each code maps to the Gravity constant with the matching name in init's when block, and
         * GRAVITY_LEFT maps to the absolute Gravity.LEFT.
         */
        const val GRAVITY_END = 2
        const val GRAVITY_TOP = 3
        const val GRAVITY_BOTTOM = 4
        /**
         * GRAVITY_CENTER is also the default when the attribute is missing, and it falls to the
         * else branch of the when block.
         */
        const val GRAVITY_CENTER = 5
        const val GRAVITY_LEFT = 6
        const val GRAVITY_CENTER_VERTICAL = 7
    }
}
