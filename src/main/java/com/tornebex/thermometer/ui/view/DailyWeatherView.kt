/*
 * Shows a horizontal RecyclerView of daily forecasts together with a FutureDaysChart held in a
 * separate scroll container, chartScroll. The list is the only part the user drags, and its scroll
 * listener copies the offset over to chartScroll. bind stores the tap callback, fills the adapter
 * and replaces the chart. Until the first bind, futureDaysChart is null, so refresh and
 * updateTheme reach only the list. Item taps pass through the adapter's setItemClickDebounced hook
 * to whichever callback bind last stored.
 */
package com.tornebex.thermometer.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.ptToPxInt
import com.tornebex.common.ext.setItemClickDebounced
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.data.bean.WeatherResponse
import com.tornebex.thermometer.databinding.LayoutDailyWeatherBinding
import com.tornebex.thermometer.ui.adapter.DailyAdapter
import appcontext.AppContextHolder
import com.tornebex.common.ext.getRealScrollX

class DailyWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with attach set to true, so the binding's views become children of this
     * FrameLayout; construction fails if AppContextHolder.layoutInflater is null.
     */
    private val dataBinding=DataBindingUtil.inflate<LayoutDailyWeatherBinding>(AppContextHolder.layoutInflater!!,R.layout.layout_daily_weather,this@DailyWeatherView,true)

    // 回调函数，用于传递点击事件
    private var clickListener: ((position: Int) -> Unit)? = null

    /**
     * First used by setupRecycler during init, so it exists from construction on, and every later
     * setList goes to this same instance.
     */
    private val adapter by lazy {
        DailyAdapter()
    }

    /**
     * Replaced on every bind and null until the first one, which is why refresh and updateTheme
     * use safe calls on it.
     */
    private var futureDaysChart: FutureDaysChart? = null

    init {
        setupRecycler()
    }

    @SuppressLint("NewApi")
    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        dataBinding.dailyWeatherRv.setupRecyclerView(layoutManager, adapter)
        // Every scroll of the day list copies its horizontal offset from its layout manager into
        // chartScroll, which ignores touches, so the curve follows the list.
        dataBinding.dailyWeatherRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dataBinding.chartScroll.scrollTo(layoutManager.getRealScrollX(), 0)
            }
        })

        // 通过 RecycleView.adapter 设置监听，在 adapter 中拼接点击事件的监听
        adapter.setItemClickDebounced { _, _, position ->
            clickListener?.invoke(position)
        }

        // Passes true so that only the title and divider colors are set here; the adapter has no
        // rows yet and no chart exists.
        updateTheme(true)
    }

    /**
     * 设置并展示数据
     */
    fun bind(response: WeatherResponse, callback: (position: Int) -> Unit) {
        clickListener = callback

        val list = response.daily

        adapter.setList(list)

        // Drops the chart from the previous bind before adding the new one, so repeated binds
        // never stack charts in the container.
        if (dataBinding.chartContainer.childCount > 0) {
            dataBinding.chartContainer.removeAllViews()
        }

        futureDaysChart = FutureDaysChart(context)
        futureDaysChart?.setData(list)

        // Each day gets ptToPxInt(66) pixels of chart width, so 7 days give 7 * ptToPxInt(66); the
        // chart itself places its points ptToPxInt(60) apart, the first at half that distance. An
        // empty list gives width 0, and the chart draws nothing.
        val width = ptToPxInt(66) * list.size
        val height = ptToPxInt(FutureDaysChart.DEFAULT_HEIGHT)
        dataBinding.chartContainer.addView(
            futureDaysChart,
            LayoutParams(width, height)
        )
    }

    /**
     * Re-binds the rows and redraws the chart from the data both already hold, without taking new
     * data.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
        futureDaysChart?.invalidate()
    }

    fun updateTheme(isInit: Boolean = false) {
        val isChanged = AppSettings.isWeatherThemeChanged

        dataBinding.titleText.setTextColor(
            getColorFromRes(
                if (isChanged) R.color.white else R.color.color_666666
            )
        )

        dataBinding.topLine.setBackgroundColor(
            if (isChanged) {
                getColorFromRes(R.color.color_26FFFFFF)
            } else {
                getColorFromRes(R.color.color_1d000000)
            }
        )

        dataBinding.bottomLine.setBackgroundColor(
            if (isChanged) {
                getColorFromRes(R.color.color_26FFFFFF)
            } else {
                getColorFromRes(R.color.color_1d000000)
            }
        )

        // Only on a later theme change are the rows re-bound and the chart's label color re-read;
        // the init call skips this.
        if (!isInit) {
            // 通知子 view 变化
            adapter.notifyDataSetChanged()

            futureDaysChart?.updateTheme()
        }
    }
}
