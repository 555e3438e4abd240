/*
 * A custom view that draws a circular-arc progress gauge with the numeric value centered inside.
 * Attributes read once in init set the range, angles, stroke widths, colors and radius. onMeasure
 * sizes the view to the stroke-inclusive diameter plus padding. onDraw paints the unreached arc,
 * then the reached arc over it, then the text. The arc bounds and the text both center on
 * trackX/trackY, which, like maxBarWidth, are computed lazily on first read.
 */
package com.tornebex.thermometer.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tornebex.thermometer.common.R
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin

open class ArcProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    /**
     * setProgress keeps this within 0..maxProgress.
     */
    private var progress = 0f
    private var unreachedBarWidth = 2f
    private var unreachedBarColor = Color.WHITE
    private var reachedBarWidth = 2f
    private var reachedBarColor = Color.WHITE
    private var progressTextSize = 16f
    private var progressTextColor = Color.WHITE
    /**
     * The radius of the arc's centerline in pixels; the stroke extends half its width to each
     * side.
     */
    private var arcRadius = 10f
    
    /**
     * 画弧的画笔
     */
    private val arcBarPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = unreachedBarWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }
    
    /**
     * 文字的画笔
     */
    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    
    /**
     * 圆弧的外接矩形边界
     */
    private val rectF by lazy {
        RectF()
    }
    
    /**
     * 绘制时测量文字所占的区域大小
     */
    private val rect by lazy {
        Rect()
    }
    
    /**
     * 进度的最大值
     */
    private var maxProgress: Float = 100f
    
    /**
     * 圆弧宽度的上限值
     */
    private val maxBarWidth by lazy {
        // Computed on first read, which happens during measure or draw, after init has loaded the
        // widths. Using the larger width keeps the wider stroke inside the padding.
        max(unreachedBarWidth, reachedBarWidth)
    }
    
    /**
     * 圆心的X坐标
     */
    private val trackX: Float by lazy {
        // The center is padding plus half the widest stroke plus the radius. With radius 10,
        // stroke 2 and padding 0 that gives 11. Padding is captured at the first read.
        arcRadius + paddingLeft + maxBarWidth / 2
    }
    
    /**
     * 圆心的Y坐标
     */
    private val trackY: Float by lazy {
        arcRadius + paddingTop + maxBarWidth / 2
    }
    
    /**
     * The angle in degrees where both arcs begin, as Canvas.drawArc measures it.
     */
    private var startAngle = 0f
    
    /**
     * Serves as the sweep of the full arc; the reached arc sweeps a fraction of it.
     */
    private var endAngle = 0f
    
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView)
        // The maximum is applied before the progress, so the initial progress is clamped against
        // the attribute max rather than the default 100.
        setMax(array.getFloat(R.styleable.ArcProgressView_apv_progressMax, maxProgress))
        setProgress(array.getFloat(R.styleable.ArcProgressView_apv_progress, progress))
        startAngle = array.getInt(R.styleable.ArcProgressView_apv_startAngle, startAngle.toInt()).toFloat()
        endAngle = array.getInt(R.styleable.ArcProgressView_apv_endAngle, endAngle.toInt()).toFloat()
        unreachedBarWidth = array.getDimension(R.styleable.ArcProgressView_apv_unreachedBarWidth, unreachedBarWidth)
        unreachedBarColor = array.getColor(R.styleable.ArcProgressView_apv_unreachedBarColor, unreachedBarColor)
        reachedBarWidth = array.getDimension(R.styleable.ArcProgressView_apv_reachedBarWidth, reachedBarWidth)
        reachedBarColor = array.getColor(R.styleable.ArcProgressView_apv_reachedBarColor, reachedBarColor)
        progressTextSize = array.getDimension(R.styleable.ArcProgressView_apv_progressTextSize, progressTextSize)
        progressTextColor = array.getColor(R.styleable.ArcProgressView_apv_progressTextColor, progressTextColor)
        arcRadius = array.getDimension(R.styleable.ArcProgressView_apv_arcRadius, arcRadius)
        array.recycle()
    }
    
    /**
     * 设置进度的最大值
     */
    private fun setMax(max: Float) {
        // Non-positive values are ignored, which keeps the progress/maxProgress divisions in the
        // draw methods nonzero.
        if (max > 0) {
            maxProgress = max
            invalidate()
        }
    }
    
    /**
     * 设置进度的值
     */
    private fun setProgress(progress: Float) {
        // Out-of-range input is clamped; with max 100, an input of 150 stores 100 and -5 stores 0.
        this.progress = if (progress < 0) {
            0f
        } else if (progress > maxProgress) {
            maxProgress
        } else {
            progress
        }
        invalidate()
    }
    
    /**
     * 画Unreached弧
     */
    private fun drawUnreachedBar(canvas: Canvas) {
        drawArcBar(canvas, unreachedBarColor, unreachedBarWidth, endAngle)
    }
    
    /**
     * 画Reached弧
     */
    private fun drawReachedBar(canvas: Canvas) {
        // The sweep scales with the fraction done: endAngle 270, progress 30 and max 100 give 81
        // degrees.
        val mDrawEndAngle = endAngle * (progress / maxProgress)
        drawArcBar(canvas, reachedBarColor, reachedBarWidth, mDrawEndAngle)
    }
    
    /**
     * 画跟踪圆
     */
    private fun drawTrackCircle(canvas: Canvas) {
        val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = Color.BLUE
        val mAngle = startAngle + endAngle * (progress / maxProgress)
        val mRadian = Math.toRadians(mAngle.toDouble()).toFloat()
        val dx = trackX + cos(mRadian.toDouble()).toFloat() * arcRadius
        val dy = trackY + sin(mRadian.toDouble()).toFloat() * arcRadius
        mPaint.style = Paint.Style.STROKE
        canvas.drawCircle(trackX, trackY, arcRadius, mPaint)
    }
    
    /**
     * 画Reached或Unreached弧
     */
    private fun drawArcBar(canvas: Canvas, color: Int, strokeWidth: Float, sweepAngle: Float) {
        // The bounds span 2 × arcRadius and are shifted by half the widest stroke, so their center
        // equals (trackX, trackY) and the stroke stays inside the padded area.
        arcBarPaint.color = color
        arcBarPaint.strokeWidth = strokeWidth
        //左边的X坐标 + 边界轮廓宽度的一半
        rectF.left = paddingLeft + maxBarWidth / 2f
        //上边的Y坐标 + 边界轮廓宽度的一半
        rectF.top = paddingTop + maxBarWidth / 2f
        //右边的X坐标（圆心的X坐标 + 半径）
        rectF.right = paddingLeft + 2 * arcRadius + maxBarWidth / 2f
        //下边的Y坐标（圆心的Y坐标 + 半径）
        rectF.bottom = paddingTop + 2 * arcRadius + maxBarWidth / 2f
        // 画弧
        canvas.drawArc(rectF, startAngle, sweepAngle, false, arcBarPaint)
    }
    
    /**
     * 画进度文字
     */
    private fun drawProgressText(canvas: Canvas) {
        // The progress is truncated to an integer, so 49.9 displays as "49".
        val mText = progress.toInt().toString()
        with(textPaint) {
            color = progressTextColor
            textSize = progressTextSize
        }
        // 获得完全包含文本的矩形边界，结果填充到rect中
        textPaint.getTextBounds(mText, 0, mText.length, rect)
        // 文字高度
        val mFm = textPaint.fontMetrics
        // fontMetrics top is negative and bottom is positive, so subtracting their half-sum moves
        // the baseline down to center the glyphs. For example, top -40 and bottom 10 put the
        // baseline 15 px below trackY.
        val top = mFm.top
        val bottom = mFm.bottom
        // 文字的X坐标  trackX指的是绘画中心的X  rect.width()指的是绘画的区域宽度
        val textX = trackX - rect.width() / 2
        // 文字的Y坐标  trackY指的是绘画中心的Y  top,bottom 是包含文本的矩形区域高度
        val textY = trackY - top / 2 - bottom / 2
        canvas.drawText(mText, textX, textY, textPaint)
    }
    
    /**
     * 测量宽度或者高度
     */
    private fun measureSize(measureSpec: Int, isWidth: Boolean): Int {
        val result: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        val padding = if (isWidth) paddingLeft + paddingRight
        else paddingTop + paddingBottom
        // EXACTLY takes the parent size. Otherwise the stroke-inclusive diameter plus padding is
        // used; under AT_MOST it is capped at the offered size.
        if (mode == MeasureSpec.EXACTLY) {
            result = size
        } else {
            // Example: radius 10, widest stroke 2 and padding 4+4 give 22 + 8 = 30 px.
            val suggested = (if (isWidth) suggestedMinimumWidth else suggestedMinimumHeight) + padding
            result = if (mode == MeasureSpec.AT_MOST) {
                suggested.coerceAtMost(size)
            } else {
                suggested
            }
        }
        return result
    }
    
    /**
     * 重写该方法，主要是为了让View支持 wrap_content
     */
    override fun getSuggestedMinimumWidth(): Int {
        // The diameter to the stroke's outer edge: 2 × radius plus the widest stroke, rounded to
        // whole pixels.
        return (arcRadius * 2 + maxBarWidth).roundToInt()
    }
    
    /**
     * 重写该方法，主要是为了让View支持 wrap_content
     */
    override fun getSuggestedMinimumHeight(): Int {
        // Same as the width, so wrap_content yields a square.
        return (arcRadius * 2 + maxBarWidth).roundToInt()
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(widthMeasureSpec, true), measureSize(heightMeasureSpec, false))
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The reached arc is painted over the full unreached arc, and the text comes last so it
        // stays on top.
        drawUnreachedBar(canvas)
        drawReachedBar(canvas)
        drawProgressText(canvas)
    }
}
