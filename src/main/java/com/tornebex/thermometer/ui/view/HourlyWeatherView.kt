/*
 * Shows the hourly forecast as a horizontally scrolling list inside this FrameLayout. Construction
 * inflates the bound layout into the view, then init sets up the list with the adapter and applies
 * the current theme colours without rebinding rows. bindData later stores the click callback and
 * fills the adapter with the hourly entries that survive the timestamp filter. Taps reach that
 * callback through the debounced item click. refreshTheme and refresh rebind all rows after a
 * theme or data change.
 */
package com.tornebex.thermometer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import appcontext.AppContextHolder
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.setItemClickDebounced
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.data.bean.WeatherResponse
import com.tornebex.thermometer.databinding.LayoutHourlyWeatherBinding
import com.tornebex.thermometer.ui.adapter.HourlyAdapter
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

class HourlyWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before init because initRecyclerView reads it. The view throws at construction if
     * the holder's layoutInflater is null, because of the !!.
     */
    val dataBinding: LayoutHourlyWeatherBinding =
        DataBindingUtil.inflate(
            AppContextHolder.layoutInflater!!,
            R.layout.layout_hourly_weather,
            this,
            true
        )

    /**
     * Created on first use, which is inside initRecyclerView during construction.
     */
    private val adapter by lazy { HourlyAdapter() }

    init {
        initRecyclerView()
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        dataBinding.hourlyWeatherRv.setupRecyclerView(
            layoutManager = layoutManager,
            adapter = adapter
        )

        // Until bindData sets a callback, the listener is null and taps are ignored.
        adapter.setItemClickDebounced { _, _, pos ->
            itemClickListener?.invoke(pos)
        }

        refreshTheme(isInit = true)
    }

    fun bindData(response: WeatherResponse, callback: (pos: Int) -> Unit) {
        this.itemClickListener = callback
        // The hour span is truncated by integer division, so an entry up to 59 minutes before the
        // response timestamp is kept. For example, 30 minutes earlier gives -1,800,000 / 3,600,000
        // = 0 and is kept, while 90 minutes earlier gives -1 and is dropped. The result replaces
        // the previous list.
        adapter.setList(response.hourly.list.filter {
            // time 与 timestamp 均为秒级时间戳，按小时计的时间差不小于 0 才保留
            TimeUtils.getTimeSpan(
                it.time * 1000L,
                response.timestamp * 1000L,
                TimeConstants.HOUR
            ) >= 0
        })
    }

    /**
     * Reads the theme flag on every call, so it must be called again after the setting changes for
     * the colours to follow.
     */
    fun refreshTheme(isInit: Boolean = false) {
        val weatherThemeChanged = AppSettings.isWeatherThemeChanged

        dataBinding.apply {
            hourlyTitle.setTextColor(
                getColorFromRes(if (weatherThemeChanged) R.color.white else R.color.color_666666)
            )
            hourlyDividerTop.setBackgroundColor(
                if (weatherThemeChanged) getColorFromRes(R.color.color_26FFFFFF) else getColorFromRes(
                    R.color.color_1d000000
                )
            )
            hourlyDividerBottom.setBackgroundColor(
                if (weatherThemeChanged) getColorFromRes(R.color.color_26FFFFFF) else getColorFromRes(
                    R.color.color_1d000000
                )
            )
        }

        // During init isInit is true, which skips rebinding a list that is still empty. Other
        // callers rebind every row after the colours change.
        if (!isInit) adapter.notifyDataSetChanged()
    }

    /**
     * Rebinds every row without changing the list.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Property initialisers run in declaration order, so this null assignment happens after the
     * init block, which only captures a lambda that reads the field later.
     */
    private var itemClickListener: ((pos: Int) -> Unit)? = null

}
