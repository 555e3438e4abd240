/*
 * Draws a half-circle sun path resting on the view's bottom edge, split at the current progress
 * into a passed arc in backColor and a remaining arc in frontColor, with a sun bitmap at the
 * split. Progress from 0 to MAX maps to canvas angles 180° (left end) through 270° (top) to 360°
 * (right end). Styled attributes are read in init, and the paints are built lazily on first draw
 * so they see those values.
 */
package com.tornebex.thermometer.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tornebex.common.ext.drawableToBitmap
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AnimatorUtils
import com.tornebex.thermometer.common.utils.AppSettings
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

class SunView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var frontColor: Int = Color.WHITE
    private var backColor: Int = Color.WHITE

    private var strokeWidth: Float = 2f
    private var radius: Float = 20f

    private var dashGap: Float = 10f
    private var dashLength: Float = 5f
    private var sunSize: Float = 10f

    /**
     * Upper bound for progress; every angle computation divides by it.
     */
    private var MAX: Float = 100f
    private var progress: Float = 0f

    private val rectF: RectF by lazy { RectF() }

    private var width = 0
    private var height = 0
    private var sunBitmap: Bitmap? = null

    private val sunPaint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isDither = true
        }
    }

    /**
     * Evaluated only when trackPaint is first built, after init has read dashLength and dashGap; a
     * non-positive dashLength leaves the track solid.
     */
    private val dashPathEffect: DashPathEffect? by lazy {
        if (dashLength <= 0) {
            null
        } else {
            DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        }
    }

    /**
     * Stroke width and path effect are captured once at first use; later strokeWidth changes do
     * not reach this paint, only its color is set per arc.
     */
    private val trackPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = this@SunView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE

            dashPathEffect?.also {
                pathEffect = it
            }
        }
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SunView)
        frontColor = ta.getColor(R.styleable.SunView_frontColor, Color.GRAY)
        backColor = ta.getColor(R.styleable.SunView_backColor, Color.YELLOW)
        strokeWidth = ta.getDimension(R.styleable.SunView_strokeWidth, strokeWidth)
        radius = ta.getDimension(R.styleable.SunView_radius, radius)
        dashGap = ta.getDimension(R.styleable.SunView_dashGap, dashGap)
        dashLength = ta.getDimension(R.styleable.SunView_dashLength, dashLength)
        sunSize = ta.getDimension(R.styleable.SunView_sunSize, sunSize)

        // Goes through setProgress so the styled value is clamped to 0..MAX like later updates.
        setProgress(ta.getFloat(R.styleable.SunView_progress, progress))

        ta.recycle()
    }

    private fun setMax(max: Float) {
        // Non-positive values are ignored, which keeps MAX usable as a divisor.
        if (max > 0) {
            this.MAX = max
            invalidate()
        }
    }

    private fun setProgress(progress: Float) {
        // Out-of-range input is clamped: -5 becomes 0, and 130 with MAX 100 becomes 100.
        this.progress = when {
            progress < 0 -> 0f
            progress > MAX -> MAX
            else -> progress
        }
        invalidate()
    }

    private fun drawSun(canvas: Canvas) {
        // The bitmap is made once at sunSize square and cached; if conversion returns null the sun
        // is skipped this frame and retried on the next draw.
        if (null == sunBitmap) {
            sunBitmap = R.drawable.weather_sun.drawableToBitmap(
                sunSize.toInt(), sunSize.toInt()
            ) ?: return
        }
        // Position on the upper half circle, from 180° (left) to 360° (right)
        val degrees = 180f + (this.progress / MAX) * 180f
        val radians = Math.toRadians(degrees.toDouble()).toFloat()

        val circleX = (paddingLeft + radius)
        val circleY = (height - paddingBottom).toFloat()

        // With progress 50 of 100 the angle is 270°, where cos is 0 and sin is -1, so the sun
        // center sits radius pixels straight above the circle center; the bitmap is then shifted
        // by half its size to center it there.
        val directionX = cos(radians) * radius + circleX
        val directionY = sin(radians) * radius + circleY
        var sunXPos = directionX - sunSize / 2
        var sunYPos = directionY - sunSize / 2

        sunBitmap?.also {
            canvas.drawBitmap(it, sunXPos, sunYPos, sunPaint)
        }
    }

    private fun drawArc(canvas: Canvas, color: Int, startAngle: Float, sweepAngle: Float) {
        val circleX = (paddingLeft + radius)
        with(rectF) {
            left = circleX - radius
            // The arcs drawn here use only the upper half of this rectangle, 180° to 360°, which
            // lies above the bottom padding line.
            top = (height - radius).toFloat() - paddingBottom
            right = circleX + radius
            bottom = height + radius + strokeWidth / 2f - paddingBottom
        }
        trackPaint.color = color
        canvas.drawArc(
            rectF,
            startAngle,
            sweepAngle,
            false,
            trackPaint
        )
    }

    private fun drawLeftTrack(canvas: Canvas) {
        val sweepAngle = (this.progress / MAX) * 180f
        // Draws the part not yet reached: with progress 25 of 100 the sweep is 45°, so this
        // frontColor arc runs from 225° for 135° to the right end.
        drawArc(canvas, frontColor, 180f + sweepAngle, 180f - sweepAngle)
    }

    private fun drawRightTrack(canvas: Canvas) {
        val sweepAngle = (this.progress / MAX) * 180f
        // Draws the part already passed; with the same 25% it covers 180° to 225° in backColor.
        drawArc(canvas, backColor, 180f, sweepAngle)
    }

    private fun measureSize(measureSpec: Int, isWidth: Boolean): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)
        val padding = if (isWidth) {
            paddingLeft + paddingRight
        } else {
            paddingTop + paddingBottom
        }
        // EXACTLY keeps the given size; otherwise under AT_MOST width takes the larger of the
        // minimum and the limit while height takes the smaller, and UNSPECIFIED uses the minimum.
        if (mode != MeasureSpec.EXACTLY) {
            val minSize = padding + if (isWidth) {
                suggestedMinimumWidth
            } else {
                suggestedMinimumHeight
            }
            if (mode == MeasureSpec.AT_MOST) {
                size = if (isWidth) {
                    max(minSize, size)
                } else {
                    min(minSize, size)
                }
            } else {
                size = minSize
            }
        }
        return size
    }

    fun updateColor(){
        // Only frontColor follows the theme; backColor keeps its styled value.
        frontColor = if (AppSettings.isWeatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(R.color.color_7D8389)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLeftTrack(canvas)
        drawRightTrack(canvas)
        drawSun(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        AnimatorUtils.endAnimators(animator)
    }

    private fun drawDot(canvas: Canvas) {
        val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint.color = Color.BLUE

        val degrees = 180f + (this.progress / MAX) * 180f
        val radians = Math.toRadians(degrees.toDouble()).toFloat()

        val circleX = (paddingLeft + radius)
        val circleY = (height - paddingBottom).toFloat()

        val directionX = cos(radians) * radius + circleX
        val directionY = sin(radians) * radius + circleY

        canvas.drawCircle(directionX, directionY, sunSize / 2, dotPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
    }

    override fun getSuggestedMinimumWidth(): Int {
        // Full diameter plus half the sun, so radius 20 and sunSize 10 give 45; the height below
        // is radius plus half the sun, 25.
        return (radius * 2f + sunSize / 2f).roundToInt()
    }

    override fun getSuggestedMinimumHeight(): Int {
        return (radius + sunSize / 2).roundToInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(widthMeasureSpec, true)
        val height = measureSize(heightMeasureSpec, false)
        setMeasuredDimension(width, height)
    }

    private var animator: ValueAnimator? = null

    fun update(progress: Float) {
        setProgress(progress)
    }
}
