/*
 * Settings screen that shows the fragment_setting layout, restores the push-ad checkbox from
 * AppSettings and saves it on each tap, and hides the rating entry unless the app is in one of two
 * markets. Its rows open the unit or about screens or the app store. A hover-icon native ad is
 * placed in settingFlAd on delayed init and when shared data is observed, but only once
 * AppState.isReady is true.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import androidx.navigation.Navigation
import com.tornebex.common.ext.navigate
import com.tornebex.common.utils.getMarketPkgName
import com.tornebex.common.utils.isAppInMarket
import com.tornebex.common.utils.jumpToAppStore
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.app.config.Config
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.databinding.FragmentSettingBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.showHoverIconNativeAd
import com.tornebex.thermometer.ui.base.BaseFragment
import app.config2.AppState
import app.ext.clickNoRepeat
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig

class SettingFragment : BaseFragment() {

    val dataBinding: FragmentSettingBinding by dataBinding()

    override fun initEvent() = with(dataBinding) {
        //返回
        settingTitleBar.setIvLeft {
            clickNoRepeat {
                Navigation.findNavController(this).navigateUp()
            }
        }

        adPushCheckBox.setOnClickListener {
            // The checked state read here is the value after the tap, so the stored switch matches
            // what the user now sees.
            AppSettings.setPushAdSwitch(dataBinding.adPushCheckBox.isChecked)
        }

        //单位
        settingScvUnit.clickNoRepeat {
            navigate(R.id.unitFragment)
        }

        //关于
        settingScvAbout.clickNoRepeat {
            navigate(R.id.aboutFragment)
        }

        //评价
        settingScvAppraise.clickNoRepeat {
            context.jumpToAppStore(marketPkgName = Config.channel.getMarketPkgName())
        }
    }

    override fun initView(view: View?) = with(dataBinding) {
        //是否显示评价card
        val hideAppraise = !"huawei".isAppInMarket() && !"yingyongbao".isAppInMarket()
        settingScvAppraise.visibility = if (hideAppraise) View.GONE else View.VISIBLE

        // Seeds the checkbox from the stored setting so the click handler starts from the saved
        // value.
        adPushCheckBox.isChecked = AppSettings.isPushAdEnabled()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        AgentEvent.trackSetting()
    }

    fun showNativeAd() {
        // Without this guard the ad would be requested before the app state is ready; the call
        // simply does nothing then.
        if (!AppState.isReady) {
            return
        }

        dataBinding.settingFlAd.showHoverIconNativeAd(this)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_setting)
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun onDelayedInit() {
        showNativeAd()
    }

    override fun observeSharedData() {
        // Routes shared-data observation through the delayed-init path, so the ad attempt runs
        // from both hooks.
        onDelayedInit()
    }
}
