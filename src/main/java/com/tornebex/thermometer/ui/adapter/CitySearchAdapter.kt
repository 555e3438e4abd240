/*
 * Shows city search results and a hot-city section in one list, with three row kinds chosen by
 * each item's itemViewType. Search rows join place names into one comma-separated line. The hot
 * header shows the located place, or a prompt when there is no location, and hot rows add an icon
 * and a temperature. Only the header's location view raises child-click events.
 */
package com.tornebex.thermometer.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.tornebex.common.ext.bindItemType
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.ext.formatAddress
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.common.utils.getWeatherIconWhite
import com.tornebex.thermometer.data.bean.CitySearchResponse
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CitySearchAdapter(data: MutableList<CitySearchResponse>) :
    BaseDelegateMultiAdapter<CitySearchResponse, BaseViewHolder>(data) {

    companion object {
        const val TYPE_CITY = 1

        const val TYPE_HOT_HEADER = 2
        const val TYPE_HOT = 3
    }

    init {


        // 绑定不同类型的 item 对应的 layout
        bindItemType { it.itemViewType }?.apply {
            addItemType(TYPE_CITY, R.layout.item_city_search)
            addItemType(TYPE_HOT_HEADER, R.layout.item_city_search_hot_header)
            addItemType(TYPE_HOT, R.layout.item_city_search_hot)

        }

        addChildClickViewIds(R.id.citySearchHotHeader_viewLocation)
    }

    override fun convert(holder: BaseViewHolder, item: CitySearchResponse) {

        when (holder.itemViewType) {
            TYPE_CITY -> {
                // Parts go from district up to country, each followed by a full-width comma; null
                // or blank parts are skipped.
                val sb = StringBuilder()

                item.locationResponse?.let { locationResponse ->
                    if (!locationResponse.district.isNullOrBlank()) sb.append(locationResponse.district)
                        .append("，")
                    if (!locationResponse.city.isNullOrBlank()) sb.append(locationResponse.city)
                        .append("，")
                    if (!locationResponse.province.isNullOrBlank()) sb.append(locationResponse.province)
                        .append("，")
                    if (!locationResponse.country.isNullOrBlank()) sb.append(locationResponse.country)
                        .append("，")
                }

                val temp = sb.toString()
                // Drops only the final character, the trailing comma: district A and city B build
                // "A，B，", which becomes "A，B"; with no parts the text stays empty.
                val result = if (temp.indexOf("，") != -1) {
                    temp.substring(0, temp.lastIndex)
                } else {
                    temp
                }

                holder.setText(R.id.citySearch_tvCity, result)
            }

            TYPE_HOT_HEADER -> {

                // A null locationResponse is read as location being off, so the header shows an
                // enable prompt instead of an address.
                if (item.locationResponse == null) {
                    // 未开启定位
                    holder.setText(R.id.citySearchHotHeader_tvTitle, "未开启定位")
                    holder.setText(R.id.citySearchHotHeader_tvDesc, "点击开启定位")
                } else {
                    // Reached only after the null check above, which the !! restates.
                    val locationResponse = item.locationResponse!!

                    holder.setText(R.id.citySearchHotHeader_tvTitle, locationResponse.getShortAddress())
                    holder.setText(R.id.citySearchHotHeader_tvDesc, locationResponse.formatAddress())

                    // Without temResponse, the header's temperature text is left as it was.
                    locationResponse.temResponse?.let {
                        holder.setText(R.id.citySearchHotHeader_tvTem, it.temperature.getTemWithUnit())
                    }
                }

            }

            TYPE_HOT -> {
                // A hot item without a locationResponse is left unbound.
                item.locationResponse?.let { locationResponse ->
                    holder.getView<AppCompatImageView>(R.id.citySearchHot_ivIcon)
                        .loadImage(locationResponse.skycon.getWeatherIconWhite())
                    holder.setText(R.id.citySearchHot_tvTitle, locationResponse.getShortAddress())
                    holder.setText(
                        R.id.citySearchHot_tvSubTitle,
                        locationResponse.formatAddress()
                    )
                    // Hot rows instead clear the temperature when temResponse is null, so a reused
                    // row cannot keep another city's value.
                    locationResponse.temResponse?.let {
                        holder.setText(R.id.citySearchHot_tvTem, it.temperature.getTemWithUnit())
                    } ?: holder.setText(R.id.citySearchHot_tvTem, "")
                }

            }
        }
    }
}
