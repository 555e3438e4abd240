/*
 * Draws a high-temperature line and a low-temperature line for the days passed to setData, with a
 * dot and a temperature label at each day. setData finds each series' min and max and turns its
 * span into a pixels-per-degree scale. onDraw then places day i at x = spacing/2 + i*spacing and
 * lifts its y above a fixed floor by (temp - min) * scale. The high floor is 60% of chartHeight
 * and the low floor is chartHeight, each less half of textBlockHeight. Segments are straight
 * unless smooth is set, in which case they are cubic curves. Label color follows AppSettings at
 * construction and again on each updateTheme call.
 */
package com.tornebex.thermometer.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.ptToPx
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.data.bean.DailyEntity

/**
 *
 * @description 显示高低温度曲线的View
 */
class FutureDaysChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Chart height in pt; DailyWeatherView uses it for the chart's layout height, and init
         * converts it to chartHeight in pixels.
         */
        const val DEFAULT_HEIGHT = 150

        /**
         * Weight of the neighbor-to-neighbor difference used for control points in the smooth
         * branch; with points 60px apart, a control point lies 0.16 * 120 = 19.2px along x from
         * its segment end.
         */
        const val CURVE_TENSION = 0.16f
    }

    private val highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.strokeJoin = Paint.Join.ROUND// 连接线处圆角
        this.strokeCap = Paint.Cap.ROUND// 连接线点圆角
        this.isDither = true
        this.shader = null
        // A 0.5pt stroke; round joins and caps soften the corners where segments meet.
        this.strokeWidth = ptToPx(0.5f)
        this.color = 0xFFFEED40.toInt()
    }

    // 高温曲线点画笔
    private val highDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        // The circle is stroked 15px wide around a radius of only dotRadius, so it shows as a
        // solid dot whose size comes mostly from this stroke.
        strokeWidth = 15.0f
        this.color = 0xFFFEED40.toInt()
    }

    // 文本画笔
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isAntiAlias = true
        // Read once at construction; updateTheme sets it again from the same setting.
        this.color = if (AppSettings.isWeatherThemeChanged) {
            getColorFromRes(R.color.white)
        } else {
            getColorFromRes(R.color.color_666666)
        }
        textSize = ptToPx(13.0f)
    }

    // 低温曲线画笔
    private val lowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.strokeJoin = Paint.Join.ROUND// 连接线处圆角
        this.strokeCap = Paint.Cap.ROUND// 连接线点圆角
        this.isDither = true
        this.shader = null
        this.strokeWidth = ptToPx(0.5f)
        this.color = 0xFFA2D1EF.toInt()
    }

    // 低温曲线点画笔
    private val lowDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeWidth = 15.0f
        this.color = 0xFFA2D1EF.toInt()
    }
    // 存储路径绘制使用
    private val path = Path()
    // 绘图过滤器
    private var drawFilter: PaintFlagsDrawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    // 点的大小
    private var dotRadius: Double = ptToPx(0.5f).toDouble()
    // 高度
    private var chartHeight: Double = 0.0
    // 最高温度缩放比例
    private var highScale: Double = 0.0
    // 最低温度缩放比例
    private var lowScale: Double = 0.0

    /**
     * Set only by setData, together with count, which it keeps equal to the list size; onDraw
     * loops over count.
     */
    private var data: List<DailyEntity>? = null
    // 是否是平滑曲线
    private var smooth: Boolean = false
    // 高低温之间数字的整体高度
    private var textBlockHeight: Double = 0.0

    private var count = 0
    private var baseline = 0.0
    /**
     * The minimums are each series' floor in onDraw; the maximums enter only the scale in setData.
     */
    private var minHighTemp = 0.0
    private var maxHighTemp = 0.0
    private var minLowTemp = 0.0
    private var maxLowTemp = 0.0

    init {
        // Four text line heights (font metrics bottom minus top): half is taken off both floors,
        // and baseline subtracts all of it.
        textBlockHeight =
            ((textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) * 4).toDouble()
        chartHeight = (ptToPxInt(DEFAULT_HEIGHT)).toDouble()
        // Half the chart height less the text block; setData stretches each series' full
        // temperature span over 1.5 times this many pixels.
        baseline = chartHeight / 2.0f - textBlockHeight
    }

    /**
     * Only the label color follows the theme; line and dot colors are fixed.
     */
    fun updateTheme() {
        textPaint.color = if (AppSettings.isWeatherThemeChanged) {
            getColorFromRes(R.color.white)
        } else {
            getColorFromRes(R.color.color_666666)
        }

        invalidate()
    }
    /**
     * Draws the high series and strokes its path, then resets the path and draws the low series,
     * so one Path object serves both. Nothing is drawn until setData has supplied a non-empty
     * list.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val tmpData = data
        if (tmpData == null || tmpData.isEmpty()) {
            return
        }

        // 间距
        val spacing = ptToPxInt(60)

        // 重置 path
        path.reset()

        // 设置绘图过滤器
        canvas.drawFilter = drawFilter

        // In the smooth branch these carry across iterations the current point (First), the
        // previous one (Last) and the one before that (SecondLast); they start as NaN so the first
        // pass fills them from the data.
        var highFirstX = Float.NaN
        var highFirstY = Float.NaN

        var highLastX = Float.NaN
        var highLastY = Float.NaN

        var highSecondLastX = Float.NaN
        var highSecondLastY = Float.NaN


        var highNextX: Float

        var highNextY: Float

        // 绘制最高温度的线和点
        for (i in 0 until count) {
            // 获取x坐标
            val highCurrentX = spacing / 2f + i * spacing

            // y = 0.6 * chartHeight - textBlockHeight/2 - (htemp - minHighTemp) * highScale; e.g.
            // a floor of 200px, scale 15 and a high 4 degrees over the minimum give y = 140, so
            // warmer days sit higher.
            val currentScaleFactor = 0.6f
            val highCurrentY =
                chartHeight * currentScaleFactor - textBlockHeight / 2 - (tmpData[i].htemp - minHighTemp) * highScale

            // 绘制高温点，当前点的坐标为（x,y）
            canvas.drawCircle(highCurrentX, highCurrentY.toFloat(), dotRadius.toFloat(), highDotPaint)

            if (smooth) {
                //计算当前点的坐标
                if (highFirstX.isNaN()) {
                    highFirstY =
                        (chartHeight * currentScaleFactor - textBlockHeight / 2 - (tmpData[i].htemp - minHighTemp) * highScale).toFloat()
                    highFirstX = highCurrentX
                }
                //计算之前点的坐标
                if (highLastX.isNaN()) {
                    // At i = 0 there is no earlier point, so the previous point is the current
                    // one; likewise the point before that is taken as the previous one while i <
                    // 2.
                    if (i > 0) {
                        highLastX = (spacing / 2f + (i - 1) * spacing)
                        highLastY =
                            (chartHeight * currentScaleFactor - textBlockHeight / 2 - (tmpData[i - 1].htemp - minHighTemp) * highScale).toFloat()
                    } else {
                        highLastX = highFirstX
                        highLastY = highFirstY
                    }
                }
                //计算上上个点的坐标
                if (highSecondLastX.isNaN()) {
                    if (i > 1) {
                        highSecondLastX = (spacing / 2f + (i - 2) * spacing)
                        highSecondLastY =
                            (chartHeight * currentScaleFactor - textBlockHeight / 2 - (tmpData[i - 2].htemp - minHighTemp) * highScale).toFloat()
                    } else {
                        highSecondLastX = highLastX
                        highSecondLastY = highLastY
                    }
                }
                //计算下一个点的坐标
                if (i < count - 1) {
                    highNextX = (spacing / 2f + (i + 1) * spacing)
                    highNextY =
                        (chartHeight * currentScaleFactor - textBlockHeight / 2 - (tmpData[i + 1].htemp - minHighTemp) * highScale).toFloat()
                } else {
                    highNextX = highFirstX
                    highNextY = highFirstY
                }

                // The first point only starts the path; each later point adds a cubic from the
                // previous point. E.g. x values 30, 90 and 150 at i = 1 give control x values 30 +
                // 0.16 * (90 - 30) = 39.6 and 90 - 0.16 * (150 - 30) = 70.8, ending at 90.
                if (i == 0) {
                    path.moveTo(highFirstX, highFirstY)
                } else {
                    path.cubicTo(
                        (highLastX + CURVE_TENSION * (highFirstX - highSecondLastX)),
                        (highLastY + CURVE_TENSION * (highFirstY - highSecondLastY)),
                        (highFirstX - CURVE_TENSION * (highNextX - highLastX)),
                        (highFirstY - CURVE_TENSION * (highNextY - highLastY)),
                        highFirstX,
                        highFirstY
                    )
                }

                // Slides the window one point forward; First takes Next, which is already the
                // point for i + 1, so the NaN checks above fill nothing after the first pass.
                highSecondLastX = highLastX
                highSecondLastY = highLastY
                highLastX = highFirstX
                highLastY = highFirstY
                highFirstX = highNextX
                highFirstY = highNextY
            } else {
                // Without smooth, consecutive points are joined by straight segments.
                if (i == 0) {
                    path.moveTo(highCurrentX, highCurrentY.toFloat())
                } else {
                    path.lineTo(highCurrentX, highCurrentY.toFloat())
                }
            }

            // 绘制高温温度值
            val label = tmpData[i].htemp.getTemWithUnit()

            // The label is centered on the dot's x, with its text baseline dotRadius * 4 + 15px
            // above the dot's center.
            canvas.drawText(
                label,
                highCurrentX - textPaint.measureText(label) / 2,
                (highCurrentY - dotRadius * 4 - 15).toFloat(),
                textPaint
            )

        }
        // 绘制高温温度曲线
        canvas.drawPath(path, highLinePaint)

        // 重置 path
        path.reset()

        // 绘制最低温度的线和点
        var lowLastX: Float = Float.NaN
        // Same window as the high series, restarted at NaN so the low curve is not built from the
        // high one's points.
        var lowLastY: Float = Float.NaN
        var lowSecondLastX: Float = Float.NaN
        var lowSecondLastY: Float = Float.NaN
        var lowFirstY: Float = Float.NaN
        var lowFirstX: Float = Float.NaN
        var lowNextX: Float
        var lowNextY: Float

        for (i in 0 until count) {
            // 获取x坐标
            val lowX = spacing / 2f + i * spacing

            // The low floor is the chart bottom less half the text block, below the high floor;
            // each degree over minLowTemp raises the dot by lowScale pixels.
            val lowCurrentY =
                chartHeight - textBlockHeight / 2 - (tmpData[i].ltemp - minLowTemp) * lowScale

            // 绘制点，当前点的坐标为（x,y）
            canvas.drawCircle(lowX, lowCurrentY.toFloat(), dotRadius.toFloat(), lowDotPaint)

            // Mirrors the high series' smoothing, using ltemp, minLowTemp and lowScale.
            if (smooth) {
                // 计算当前点的坐标
                if (lowFirstX.isNaN()) {
                    lowFirstY =
                        (chartHeight - textBlockHeight / 2 - (tmpData[i].ltemp - minLowTemp) * lowScale).toFloat()
                    lowFirstX = lowX
                }
                // 计算之前点的坐标
                if (lowLastX.isNaN()) {
                    if (i > 0) {
                        lowLastX = (spacing / 2f + (i - 1) * spacing)
                        lowLastY =
                            (chartHeight - textBlockHeight / 2 - (tmpData[i - 1].ltemp - minLowTemp) * lowScale).toFloat()
                    } else {
                        lowLastX = lowFirstX
                        lowLastY = lowFirstY
                    }
                }
                //计算上上个点的坐标
                if (lowSecondLastX.isNaN()) {
                    if (i > 1) {
                        lowSecondLastX = (spacing / 2f + (i - 2) * spacing)
                        lowSecondLastY =
                            (chartHeight - textBlockHeight / 2 - (tmpData[i - 2].ltemp - minLowTemp) * lowScale).toFloat()
                    } else {
                        lowSecondLastX = lowLastX
                        lowSecondLastY = lowLastY
                    }
                }
                //计算下一个点的坐标
                if (i < count - 1) {
                    lowNextY =
                        (chartHeight - textBlockHeight / 2 - (tmpData[i + 1].ltemp - minLowTemp) * lowScale).toFloat()
                    lowNextX = spacing / 2f + (i + 1) * spacing
                } else {
                    lowNextY = lowFirstY
                    lowNextX = lowFirstX
                }

                if (i == 0) {
                    path.moveTo(lowFirstX, lowFirstY)
                } else {
                    path.cubicTo(
                        (lowLastX + CURVE_TENSION * (lowFirstX - lowSecondLastX)),
                        (lowLastY + CURVE_TENSION * (lowFirstY - lowSecondLastY)),
                        (lowFirstX - CURVE_TENSION * (lowNextX - lowLastX)),
                        (lowFirstY - CURVE_TENSION * (lowNextY - lowLastY)),
                        lowFirstX,
                        lowFirstY
                    )
                }
                lowSecondLastX = lowLastX
                lowSecondLastY = lowLastY
                lowLastX = lowFirstX
                lowLastY = lowFirstY
                lowFirstX = lowNextX
                lowFirstY = lowNextY

            } else {
                if (i == 0) {
                    path.moveTo(lowX, lowCurrentY.toFloat())
                } else {
                    path.lineTo(lowX, lowCurrentY.toFloat())
                }
            }

            // 绘制低温温度值
            val label = tmpData[i].ltemp.getTemWithUnit()

            // One text line height, so the label's baseline lands one line plus 8px below the
            // dot's center and the text sits under the dot.
            val textY =
                textPaint.fontMetrics.bottom - textPaint.fontMetrics.top

            canvas.drawText(
                label,
                lowX - textPaint.measureText(label) / 2,
                (lowCurrentY + textY + 8).toFloat(),
                textPaint
            )
        }
        // 绘制低温温度曲线
        canvas.drawPath(path, lowLinePaint)
    }
    /**
     * 设定数据曲线
     */
    fun setData(list: List<DailyEntity>?) {
        // A null or empty list leaves data, count and the ranges as they were; the scales below
        // are still recomputed from those values.
        if (null != list && list.isNotEmpty()) {
            this.data = list
            this.count = list.size
            this.minHighTemp = list[0].htemp
            this.maxHighTemp = list[0].htemp
            this.minLowTemp = list[0].ltemp
            this.maxLowTemp = list[0].ltemp

            // A single pass widens each range outward from the first day's values.
            list.forEach {
                if (minHighTemp > it.htemp) {
                    this.minHighTemp = it.htemp
                }
                if (maxHighTemp < it.htemp) {
                    this.maxHighTemp = it.htemp
                }

                if (minLowTemp > it.ltemp) {
                    this.minLowTemp = it.ltemp
                }
                if (maxLowTemp < it.ltemp) {
                    this.maxLowTemp = it.ltemp
                }
            }
        }
        // Scale = baseline * 1.5 / span. E.g. baseline 100px and a span of 10 degrees give 15px per
        // degree. Equal temperatures (span 0) give scale 0, a flat line.
        val rawHighScale: Double = baseline / ((maxHighTemp - minHighTemp) / 1.5)
        val rawLowScale: Double =
            baseline / ((maxLowTemp - minLowTemp) / 1.5)
        this.highScale = if (rawHighScale.isFinite()) rawHighScale else 0.0
        this.lowScale = if (rawLowScale.isFinite()) rawLowScale else 0.0

        // Requests a redraw; unlike invalidate, postInvalidate may be called from any thread.
        postInvalidate()
    }
}
