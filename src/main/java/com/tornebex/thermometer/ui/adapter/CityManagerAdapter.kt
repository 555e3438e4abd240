/*
 * Lists saved cities with a header row first and swipeable city rows after it, and each item's
 * itemViewType picks its layout. convert fills only city rows, using the item's locationResponse.
 * The adapter is also the ItemSlideHelper callback: it installs the helper when attached, then
 * answers the helper's swipe-width and row-lookup queries through the attached RecyclerView.
 * editMode controls both the delete icons and the swipe width that is reported.
 */
package com.tornebex.thermometer.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.tornebex.common.ext.bindItemType
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.ext.formatAddress
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.common.utils.getWeatherIconWhite
import com.tornebex.thermometer.common.utils.getWeatherItemBg
import com.tornebex.thermometer.data.bean.CitySearchResponse
import com.tornebex.thermometer.helper.ItemSlideHelper
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CityManagerAdapter(data: MutableList<CitySearchResponse>) :
    BaseDelegateMultiAdapter<CitySearchResponse, BaseViewHolder>(data),
    ItemSlideHelper.Callback {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
    }

    /**
     * Each assignment redraws all rows, so convert re-evaluates the delete icons at once;
     * getSwipeWidth reads the field live.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // 绑定不同类型的 item 对应的 layout
        bindItemType { it.itemViewType }?.apply {
            addItemType(TYPE_HEADER, R.layout.item_city_manager_header)
            addItemType(TYPE_ITEM, R.layout.item_city_manager)
        }

        // Taps on either delete view arrive as child clicks, not row clicks.
        addChildClickViewIds(R.id.cityManager_ivDelete, R.id.cityManager_tvDelete)
    }

    /**
     * In edit mode, or for position 0 where the header sits, it returns the row's own layoutParams
     * width instead of the last child's, which the inline notes treat as no swipe-delete; that
     * width may be MATCH_PARENT (-1) rather than pixels.
     */
    override fun getSwipeWidth(viewHolder: RecyclerView.ViewHolder?): Int {
        viewHolder?.itemView?.let { itemView ->
            // 与左滑的 layout 的宽度相同
            if (itemView is ViewGroup) {
                // editMode 时 不可侧滑删除
                // 如果点的是 headerView, 则不可侧滑删除.
                if (editMode || viewHolder.layoutPosition == 0) {
                    return itemView.layoutParams.width
                }

                // 这里限制childCount 必须大于 0, 否则不可删除
                if (itemView.childCount > 0) {
                    // The last child is taken as the hidden delete panel, so its declared width is
                    // the slide distance; for example, a 240px last child gives 240.
                    return itemView[itemView.childCount - 1].layoutParams.width
                }
            }
        }
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.addOnItemTouchListener(
            ItemSlideHelper(
                context,
                this
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: CitySearchResponse) {

        when (holder.itemViewType) {
            TYPE_ITEM -> {
                item.locationResponse?.let { locationResponse ->
                    holder.getView<AppCompatImageView>(R.id.cityManager_ivBg)
                        .loadImage(locationResponse.skycon.getWeatherItemBg())

                    holder.getView<AppCompatImageView>(R.id.cityManager_ivIcon)
                        .loadImage(locationResponse.skycon.getWeatherIconWhite())

                    holder.setText(R.id.cityManager_tvTitle, locationResponse.getShortAddress())
                    holder.setText(
                        R.id.cityManager_tvSubTitle,
                        locationResponse.formatAddress()
                    )

                    holder.setText(R.id.cityManager_tvTem, locationResponse.temp.getTemWithUnit())

                    // 编辑模式, 显示删除按钮
                    // 当前城市, 不可删除
                    val showDelete =
                        (editMode && locationResponse.location != 0)

                    // showDelete needs edit mode and a location other than 0, the current city:
                    // editMode true with location 0 hides the icon.
                    holder.setGone(R.id.cityManager_ivDelete, !showDelete)
                }
            }
        }

    }

    override fun findChildViewUnder(x: Float, y: Float): View? =
        recyclerView.findChildViewUnder(x, y)

    /**
     * A null childView is swapped for a new View built from context before the lookup.
     */
    override fun getChildViewHolder(childView: View?): RecyclerView.ViewHolder =
        recyclerView.getChildViewHolder(childView ?: View(context))

}
