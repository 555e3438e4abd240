/*
 * Binds life-index tiles whose content comes from one of two sources picked by item.type, while
 * the title, tip and divider colors follow AppSettings.isWeatherThemeChanged for every type.
 */
package com.tornebex.thermometer.ui.adapter

import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.common.utils.getChannelIconBlack
import com.tornebex.thermometer.common.utils.getChannelIconWhite
import com.tornebex.thermometer.common.utils.getChannelTip
import com.tornebex.thermometer.common.utils.getChannelTitle
import com.tornebex.thermometer.data.bean.ChannelEntity
import com.tornebex.thermometer.databinding.ItemLifeWeatherBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class LifeWeatherAdapter :
    BaseQuickAdapter<ChannelEntity, BaseDataBindingHolder<ItemLifeWeatherBinding>>(R.layout.item_life_weather) {

    override fun convert(holder: BaseDataBindingHolder<ItemLifeWeatherBinding>, item: ChannelEntity) {

        // Read before binding, so the icon choice and all colors use one theme value.
        val weatherThemeChanged = AppSettings.isWeatherThemeChanged

        //数据绑定
        holder.dataBinding?.apply {

            if (item.type == 1) {
                //type = 1: 根据 name 字段分别显示不同的图标、tip 以及 title

                val iconRes = if (weatherThemeChanged) {
                    // The theme also picks the icon variant: white icons for the changed theme,
                    // black ones otherwise.
                    item.name.getChannelIconWhite()
                } else {
                    item.name.getChannelIconBlack()
                }

                lifeWeatherIvIcon.loadImage(iconRes)
                // name drives both the icon and the title, while tip is mapped separately into the
                // tip text.
                lifeWeatherTvTitle.text = item.name.getChannelTitle()
                lifeWeatherTvTip.text = item.tip.getChannelTip()

            } else if (item.type == 2) {
                //type = 2: 使用自定义数据

                lifeWeatherIvIcon.loadImage(item.icon)
                // Type 2 shows title2 as the title and title1 as the tip, not the reverse.
                lifeWeatherTvTitle.text = item.title2
                lifeWeatherTvTip.text = item.title1
            }

            // Items of any other type set no content, so a reused tile keeps its earlier icon and
            // text while these colors still update.
            lifeWeatherTvTitle.setTextColor(
                if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(
                    R.color.color_666666
                )
            )
            lifeWeatherTvTip.setTextColor(
                if (weatherThemeChanged) getColorFromRes(R.color.white) else getColorFromRes(
                    R.color.color_666666
                )
            )

            // Both divider lines follow the same theme choice as the text.
            lifeWeatherViewLineRight.setBackgroundColor(
                if (weatherThemeChanged) getColorFromRes(R.color.color_26FFFFFF) else getColorFromRes(
                    R.color.color_1d000000
                )
            )
            lifeWeatherViewLineBottom.setBackgroundColor(
                if (weatherThemeChanged) getColorFromRes(R.color.color_26FFFFFF) else getColorFromRes(
                    R.color.color_1d000000
                )
            )
        }
    }
}
