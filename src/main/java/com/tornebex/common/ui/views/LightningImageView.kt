/*
 * Sweeps a diagonal light band across the image by drawing a view-sized rectangle with a moving
 * gradient shader. Construction builds the paint, the rect and a 1.5 s animator from 0 to 1; when
 * autoRun holds, the animator repeats forever and a one-shot global layout listener starts it. The
 * first non-zero size builds the shader and its matrix. Each animator frame shifts that matrix and
 * invalidates, and onDraw paints the band only while running and after the matrix exists.
 */
package com.tornebex.common.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView

/**
 * 闪电动画View
 *
 */
class LightningImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** 闪电动画控件是否自动运行，默认自动 */
    private var autoRun: Boolean = true

    private lateinit var paint: Paint
    private lateinit var rect: Rect
    private lateinit var valueAnimator: ValueAnimator

    /**
     * Built once in onSizeChanged; stays null until the view first has a non-zero width.
     */
    private var shader: Shader? = null
    private var matrix: Matrix? = null

    /**
     * Stays 0 until the first non-zero size, so the gradient is built only once; later size
     * changes keep the first gradient.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var translateX: Float = 0f
    private var translateY: Float = 0f

    /** 动画是否正在执行 */
    private var running = false

    init {
        init()
    }

    fun init() {
        rect = Rect()
        paint = Paint()

        setupAnimator()
    }

    fun setupAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.duration = 1500

        valueAnimator.addUpdateListener { applyAnimationFrame(it) }

        // autoRun is read only here, during construction.
        if(autoRun) {
            // 重复次数为无限次
            valueAnimator.repeatCount = ValueAnimator.INFINITE

            val viewTreeObserver = viewTreeObserver
            if (viewTreeObserver.isAlive) {
                // Starts the animation after the first layout pass instead of at construction.
                viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, this))
            }
        }
    }

    class GlobalLayoutListener(private val view: View, private val target: LightningImageView) : ViewTreeObserver.OnGlobalLayoutListener{

        override fun onGlobalLayout() {
            val viewTreeObserver = view.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                // Removing itself keeps later layout passes from starting the animator again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            target.running = true
            target.valueAnimator.start()
        }
    }

    /**
     * 开启动画
     */
    fun startAnimation() {
        if (!running) {
            running = true
            valueAnimator.start()
        }
    }

    /**
     * 结束动画
     */
    fun stopAnimation() {
        if (running) {
            running = false
            valueAnimator.cancel()
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (valueAnimator.isRunning) {
            // end() jumps to the final value, and clearing running stops onDraw from painting the
            // band.
            valueAnimator.end()
        }
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without the matrix no shader exists yet, so only the image is drawn.
        if (running && matrix != null) {
            canvas.drawRect(rect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rect.set(0, 0, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (viewWidth == 0) {
            viewWidth = width
            viewHeight = height
            if (viewWidth > 0) {
                val mGradientColors = intArrayOf(0x00FFFFFF, 0x73FFFFFF, 0x00FFFFFF, 0x99FFFFFF.toInt(), 0x00FFFFFF)
                val positions = floatArrayOf(0.2f, 0.35f, 0.6f, 0.7f, 1.0f)

                shader = LinearGradient(
                    0F,
                    0F,
                    viewWidth / 2f,
                    viewHeight.toFloat(),
                    mGradientColors,
                    positions,
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
                // LIGHTEN keeps the brighter of band and image for each pixel, so the band can
                // only brighten.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
                matrix = Matrix()
                // Places the gradient two widths left and one height down, outside the view, until
                // the first frame moves it.
                matrix!!.setTranslate((-viewWidth * 2).toFloat(), viewHeight.toFloat())
                shader?.setLocalMatrix(matrix)
                rect.set(0, 0, w, h)
            }
        }
    }

    private fun applyAnimationFrame(animation: ValueAnimator) {
        // Maps fraction f to a shift from -2w to +2w: with width 100, f=0 gives -200, f=0.5 gives
        // 0 and f=1 gives 200, while top moves from 0 to the full height.
        val left = (animation.animatedValue as Float * viewWidth * 4) - viewWidth * 2
        translateX = left
        val top = (animation.animatedValue as Float * viewHeight)
        translateY = top
        matrix?.setTranslate(left, top)
        shader?.setLocalMatrix(matrix)
        invalidate()
    }

    fun setAutoRun(autoRun: Boolean) {
        this.autoRun = autoRun
    }
}
