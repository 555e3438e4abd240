/*
 * Fills one item_rank row of a ranking list from a RankResponse, using the holder's data binding.
 * Each row shows the serial number, a short and a full address derived from the location, and the
 * temperature with its unit. The temperature label's background is picked from one of two
 * drawables by the isHigh flag.
 */
package com.tornebex.thermometer.ui.adapter

import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.ext.formatAddress
import com.tornebex.thermometer.common.ext.getShortAddress
import com.tornebex.thermometer.common.utils.getTemWithUnit
import com.tornebex.thermometer.data.bean.RankResponse
import com.tornebex.thermometer.databinding.ItemRankBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class RankAdapter : BaseQuickAdapter<RankResponse, BaseDataBindingHolder<ItemRankBinding>>(R.layout.item_rank) {

    override fun convert(holder: BaseDataBindingHolder<ItemRankBinding>, item: RankResponse) {
        // If the holder has no binding, the whole block is skipped and the row keeps what it
        // showed before.
        holder.dataBinding?.apply {
            tvSerialValue.text = item.serialNum.toString()
            tvLocation.text = item.locationResponse.getShortAddress()
            tvDetailLocation.text = item.locationResponse.formatAddress()
            tvTem.text = item.temperature.getTemWithUnit()
            // Both branches set a background, so a recycled row never keeps the colour of the item
            // it showed last.
            tvTem.setBackgroundResource(
                if (item.isHigh) R.drawable.shape_corners_2pt_f21818
                else R.drawable.shape_corners_2pt_1a66fb
            )
        }
    }
}
