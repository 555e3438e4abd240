/*
 * Shows one rank list in a RecyclerView. loadRankData asks RankViewModel for the list of the
 * current rank, and the observed result replaces the adapter's items. The parent sets the rank
 * through setRank before loading. lazyLoadData, the LoadSir retry and refresh all go through
 * loadRankData, so every request uses that rank. A change from the shared view model's
 * getUpdateTemUnit only redraws the rows already shown and sends no new request.
 */
package com.tornebex.thermometer.ui.fragments

import android.view.View
import com.tornebex.common.ext.bindLoadSir
import com.tornebex.common.ext.lazyViewModel
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.thermometer.R
import com.tornebex.thermometer.bridge.request.RankViewModel
import com.tornebex.thermometer.databinding.FragmentRankChildBinding
import com.tornebex.thermometer.helper.AgentEvent
import com.tornebex.thermometer.ui.adapter.RankAdapter
import com.tornebex.thermometer.ui.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.ext.observeFragment

class RankChildFragment : BaseFragment() {

    private val dataBinding: FragmentRankChildBinding by dataBinding()
    /**
     * Defaults to RankFragment.RANK_UP, so a child whose setRank is never called loads and tracks
     * the up list.
     */
    private var rank = RankFragment.RANK_UP
    /**
     * One lazily built instance, shared by both observers and the RecyclerView setup.
     */
    private val adapter by lazy {
        RankAdapter()
    }

    private val viewModel: RankViewModel by lazyViewModel()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_rank_child)
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            // 状态栏字体使用深色
            statusBarDarkFont(true)
        }
    }

    override fun createObserver() {
        observeFragment(viewModel.rankListLiveData) {
            adapter.setList(it)
        }
        observeFragment(sharedViewModel.getUpdateTemUnit) {
            // Rebinds every row in place without reloading the list.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(view: View?) {
        dataBinding.rankChildRv.apply {
            // The LoadSir retry callback reruns lazyLoadData, so a retry repeats the same request
            // as the first load.
            this@RankChildFragment.bindLoadSir(this) {
                lazyLoadData()
            }
            setupRecyclerView(adapter = this@RankChildFragment.adapter)
        }
    }

    override fun lazyLoadData() {
        loadRankData()
    }

    fun refresh() {
        loadRankData()
        // Sends true for the up list and false for any other rank.
        AgentEvent.trackRankingExtreme(rank == RankFragment.RANK_UP)
    }

    private fun loadRankData() {
        viewModel.requestRankList(rank)
    }

    /**
     * Call before the fragment loads, because loadRankData and trackPageShow read rank.
     */
    fun setRank(rank: String) {
        this.rank = rank
    }

    override fun trackPageShow() {
        super.trackPageShow()

        // There is no else branch, so a rank other than RANK_UP or RANK_DOWN records only the base
        // page event.
        when (rank) {
            RankFragment.RANK_UP -> AgentEvent.trackRankingHighest()

            RankFragment.RANK_DOWN -> AgentEvent.trackRankingLowest()
        }
    }

}
