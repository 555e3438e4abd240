/*
 * Lets the user choose a temperature unit and a wind speed unit, stored in AppSettings as string
 * codes such as "TEM_C" or "WIND_KT". initView copies the stored codes into temUnit and windUnit
 * and shows the indicator on the matching card. Each click handler writes the new code straight to
 * AppSettings and updates the indicators in its group. onDestroyView compares the current settings
 * with the copies from initView and flags sharedViewModel, so initView must run first for the
 * comparison to mean anything.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import androidx.navigation.Navigation
import app.ext.clickNoRepeat
import app.ext.clickNoRepeatAll
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.databinding.FragmentUnitBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.ui.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig

class UnitFragment : BaseFragment() {
    private val dataBinding by dataBinding<FragmentUnitBinding>()

    /**
     * Lazy, so the binding is only read on first use, once the view exists; the click handlers
     * loop over this array to update indicators.
     */
    private val temViews by lazy {
        arrayOf(
            dataBinding.tempCCard,
            dataBinding.tempFCard
        )
    }

    private val windViews by lazy {
        arrayOf(
            dataBinding.beaufortCard,
            dataBinding.windKmCard,
            dataBinding.windMileCard,
            dataBinding.windMCard,
            dataBinding.windKtCard
        )
    }

    /**
     * Copies of the settings taken in initView; onDestroyView compares them with the live
     * settings.
     */
    private var temUnit = ""
    private var windUnit = ""

    /**
     * Dark status-bar icons for this screen's light title bar.
     */
    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun initEvent() {
        // back arrow navigates up
        dataBinding.unitTitleBar.setIvLeft {
            clickNoRepeat { Navigation.findNavController(this@setIvLeft).navigateUp() }
        }

        // One handler serves both cards and works like a radio group: the tapped card's indicator
        // is shown and the others are hidden. For example, tapping tempFCard hides tempCCard's
        // indicator, stores "TEM_F" and tracks the F event.
        clickNoRepeatAll(views = *temViews) { view ->
            temViews.forEach { scv ->
                scv.setIvDesc {
                    visibility = if (scv == view) View.VISIBLE else View.GONE
                }
            }

            when (view) {
                dataBinding.tempCCard -> {
                    AppSettings.companyTem = "TEM_C"
                    AgentEvent.trackSettingUnitC()
                }
                dataBinding.tempFCard -> {
                    AppSettings.companyTem = "TEM_F"
                    AgentEvent.trackSettingUnitF()
                }
            }
        }

        // Same radio-group logic for the five wind cards; no analytics event is tracked for wind
        // choices.
        clickNoRepeatAll(views = *windViews) { view ->
            windViews.forEach { scv ->
                scv.setIvDesc {
                    visibility = if (scv == view) View.VISIBLE else View.GONE
                }
            }

            when (view) {
                dataBinding.beaufortCard -> {
                    AppSettings.companyWind = "WIND_BEAUFORT"          // 蒲福风级
                }
                dataBinding.windKmCard -> {
                    AppSettings.companyWind = "WIND_KM"          // 千米每小时
                }
                dataBinding.windMileCard -> {
                    AppSettings.companyWind = "WIND_MILE"        // 英里每小时
                }
                dataBinding.windMCard -> {
                    AppSettings.companyWind = "WIND_M"          // 米每秒
                }
                dataBinding.windKtCard -> {
                    AppSettings.companyWind = "WIND_KT"          // 节
                }
            }
        }
    }

    override fun onLoadData() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_unit)
    }

    override fun initView(view: View?) {
        temUnit = AppSettings.companyTem
        // Only the matching card is made visible; if the stored code matches no case, no indicator
        // is shown.
        when (temUnit) {
            "TEM_C" -> dataBinding.tempCCard.setIvDesc { visibility = View.VISIBLE }
            "TEM_F" -> dataBinding.tempFCard.setIvDesc { visibility = View.VISIBLE }
        }

        windUnit = AppSettings.companyWind
        when (windUnit) {
            "WIND_BEAUFORT" -> dataBinding.beaufortCard.setIvDesc {
                visibility = View.VISIBLE
            }
            "WIND_KM" -> dataBinding.windKmCard.setIvDesc { visibility = View.VISIBLE }
            "WIND_MILE" -> dataBinding.windMileCard.setIvDesc { visibility = View.VISIBLE }
            "WIND_M" -> dataBinding.windMCard.setIvDesc { visibility = View.VISIBLE }
            "WIND_KT" -> dataBinding.windKtCard.setIvDesc { visibility = View.VISIBLE }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // temp unit changed
        if (temUnit != AppSettings.companyTem) {
            sharedViewModel.getUpdateTemUnit.value = true
        }

        if (windUnit != AppSettings.companyWind) {
            sharedViewModel.getUpdateWindUnit.value = true
        }
    }
}
