/*
 * Shows the About screen. It loads the launcher icon and a version label, and logs an analytics
 * event whenever the page starts. The title bar's left icon navigates up within the navigation
 * graph. The privacy entry opens a web page in WebViewActivity. The status bar is set to dark
 * font.
 */
package com.tornebex.thermometer.ui.fragments

import android.annotation.SuppressLint
import android.view.View
import androidx.navigation.Navigation
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.databinding.FragmentAboutBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.ui.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.ext.clickNoRepeat
import web.WebViewActivity

class AboutFragment : BaseFragment() {

    private val dataBinding: FragmentAboutBinding by dataBinding()

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_about)

    /**
     * The suppression covers building the version label by concatenating a literal prefix instead
     * of using a string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        dataBinding.run {
            aboutIvIcon.loadImage(R.mipmap.ic_launcher)
            // For example, a versionName of 1.2.0 is shown as V1.2.0.
            tvVersionValue.text = "V" + CommonConfig.versionName
        }
    }

    override fun onPageStart() {
        super.onPageStart()

        // This runs on every page start, not just on first creation, so returning to this screen
        // logs the event again.
        AgentEvent.trackSettingAbout()
    }

    override fun initEvent() {
        dataBinding.run {
            aboutTitleBar.setIvLeft {
                clickNoRepeat {
                    // The NavController is found from the clicked icon view, so it resolves to the
                    // NavHost that contains this fragment.
                    Navigation.findNavController(this@setIvLeft).navigateUp()
                }
            }

            aboutTvPrivacy.clickNoRepeat {
                WebViewActivity.start("https://app.example/coin/static/private_temp.html", "《隐私政策与使用条款》")
            }
        }
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        // The block passed in is not forwarded; the base config only receives a block that turns
        // on dark status-bar icons.
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun onLazyDestroy() {
    }
}
