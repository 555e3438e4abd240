/*
 * Hosts two RankChildFragment pages in a ViewPager, the first for RANK_UP and the second for
 * RANK_DOWN, and a radio group switches between them without animation. A pull-to-refresh on the
 * shared refresh layout is forwarded to whichever child page is current. On first load the page
 * shows a banner ad and, when the app config asks for it, an interstitial. Each ad is shown only
 * once AppState reports ready.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import com.tornebex.common.ext.initViewPager
import com.tornebex.common.utils.RefreshUtils
import com.tornebex.thermometer.R
import com.tornebex.thermometer.databinding.FragmentRankBinding
import com.tornebex.thermometer.helper.AdHelper
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.helper.showBannerAd
import com.tornebex.thermometer.ui.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.config2.AppState

class RankFragment : BaseFragment() {

    private val dataBinding: FragmentRankBinding by dataBinding()
    private val fragments: ArrayList<RankChildFragment> by lazy {
        arrayListOf(RankChildFragment(), RankChildFragment())
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_rank)
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            // 状态栏字体使用深色
            statusBarDarkFont(true)
        }
    }

    override fun initView(view: View?) {
        // Ranks are assigned before the pager receives the children, so each child has its rank
        // when it first loads; index 0 gets RANK_UP and every other index gets RANK_DOWN.
        fragments.forEachIndexed { index, item ->
            item.setRank(
                if (index == 0) {
                    RANK_UP
                } else {
                    RANK_DOWN
                }
            )
        }

        dataBinding.rankVp.initViewPager(fragment = this, fragments = fragments)
    }

    override fun initEvent() {
        dataBinding.rgTabs.setOnCheckedChangeListener { _, checkedId ->
            val position = if (checkedId == R.id.rank_rbUp) {
                0
            } else {
                1
            }

            dataBinding.rankVp.setCurrentItem(position, false)
        }

        dataBinding.refreshLayout.apply {
            setRefreshHeader(MaterialHeader(context))
            RefreshUtils.create(this).build {
                onRefresh {
                    // getOrNull stops an out-of-range current item from throwing; in that case
                    // nothing is refreshed.
                    fragments.getOrNull(dataBinding.rankVp.currentItem)?.refresh()
                }
            }
        }
    }

    override fun lazyLoadData() {
        onDelayedInit()
        showInsertAdIfNeeded()
    }

    override fun onDelayedInit() {
        showBannerAd()
    }

    override fun trackPageShow() {
        super.trackPageShow()

        AgentEvent.trackRanking()
    }

    /**
     * 方法说明：显示插屏广告（若满足条件）
     */
    fun showInsertAdIfNeeded() {
        if (!AppState.isReady) return

        // Only the value 1 shows the interstitial; any other config value skips it.
        if (AppState.appConfig.showInsertAdBySelectedTab == 1) {
            AdHelper.showInsertAd(this)
        }
    }

    /**
     * 方法说明：显示 banner 广告
     */
    fun showBannerAd() {
        if (!AppState.isReady) return
        dataBinding.homeFlAd.showBannerAd(this)
    }

    companion object {
        /**
         * These strings are the rank values each child passes to RankViewModel.requestRankList.
         */
        const val RANK_UP = "1"
        const val RANK_DOWN = "0"
    }

}
