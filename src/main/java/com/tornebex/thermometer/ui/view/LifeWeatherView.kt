/*
 * Shows the life-index channels of a weather response as a four-column grid inside this
 * FrameLayout. Construction inflates the bound layout into the view, then init sets up the grid
 * with nested scrolling off, wires debounced item clicks to a stored callback and applies the
 * theme without rebinding rows. bindData replaces the grid contents and the callback. refreshTheme
 * recolours the title and the single divider, then rebinds the rows.
 */
package com.tornebex.thermometer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import appcontext.AppContextHolder
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.setItemClickDebounced
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.data.bean.WeatherResponse
import com.tornebex.thermometer.databinding.LayoutLifeWeatherBinding
import com.tornebex.thermometer.ui.adapter.LifeWeatherAdapter

class LifeWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before init because initRecyclerView uses it. Construction throws if the holder's
     * layoutInflater is null.
     */
    val dataBinding: LayoutLifeWeatherBinding =
        DataBindingUtil.inflate(
            AppContextHolder.layoutInflater!!,
            R.layout.layout_life_weather,
            this,
            true
        )

    private val adapter by lazy { LifeWeatherAdapter() }

    init {
        initRecyclerView()
    }

    fun initRecyclerView() {
        // With four columns, items fill rows left to right, so ten channels lay out as rows of 4,
        // 4 and 2.
        dataBinding.lifeWeatherRv.setupRecyclerView(
            layoutManager = GridLayoutManager(context, 4),
            adapter = adapter,
            isNestedScrollingEnabled = false
        )

        // Passes the adapter position to the callback. Before bindData the callback is null and
        // taps do nothing.
        adapter.setItemClickDebounced { _, _, pos ->
            itemClickListener?.invoke(pos)
        }

        refreshTheme(isInit = true)
    }

    fun bindData(response: WeatherResponse, callback: (pos: Int) -> Unit) {
        this.itemClickListener = callback
        // Unlike the hourly list, the channels are passed to the adapter unfiltered.
        adapter.setList(response.channel)
    }

    fun refreshTheme(isInit: Boolean = false) {
        val weatherThemeChanged = AppSettings.isWeatherThemeChanged

        dataBinding.apply {
            lifeTitle.setTextColor(
                getColorFromRes(if (weatherThemeChanged) R.color.white else R.color.color_666666)
            )
            lifeDivider.setBackgroundColor(
                if (weatherThemeChanged) getColorFromRes(R.color.color_26FFFFFF) else getColorFromRes(
                    R.color.color_1d000000
                )
            )
        }

        // Skipped during init, when the grid has no items yet. Later calls rebind every cell so
        // the rows pick up the new colours.
        if (!isInit) adapter.notifyDataSetChanged()
    }

    /**
     * This null assignment runs after the init block because initialisers run in declaration
     * order, and init only captures a lambda that reads the field later.
     */
    private var itemClickListener: ((pos: Int) -> Unit)? = null

}
