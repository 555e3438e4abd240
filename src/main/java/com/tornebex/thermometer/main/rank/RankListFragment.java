/*
 * Shows one ranking of cities by temperature in a RecyclerView. The rank type given to the
 * constructor is handed to a RankPresenter, which initToolbar creates and tells to load. showRank,
 * the RankContract.View callback, receives the parsed RankEntity and builds a fresh RankAdapter
 * over its rows. Each row is bound by RankListViewHolder, which uses the same rank type to pick
 * the temperature badge. A MainEvent posted for MainActivity on the shared EventBus makes the
 * current adapter rebind its rows.
 */
package com.tornebex.thermometer.main.rank;

import a.a.d.d_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.event.MainEvent;
import com.tornebex.thermometer.util.TemperatureUtils;
import com.tornebex.thermometer.main.MainActivity;
import com.tornebex.thermometer.net.entity.RankEntity;
import com.king.common.bus.EventBus;
import com.king.common.base.ui.adapter.BaseAdapter;
import com.king.common.base.ui.load.BaseLoadFragment;
import com.king.common.base.ui.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The lint check is silenced because the class also has a constructor that takes an argument.
 */
@SuppressLint("ValidFragment")
public class RankListFragment extends BaseLoadFragment<RankPresenter> implements RankContract.View {


    @BindView(R.id.rank_list)
    RecyclerView mRankListView;

    /**
     * RankFragment passes 1 for the highest-temperature list and 0 for the lowest; bindData draws
     * the up badge only for 1 and the down badge for any other value.
     */
    int rankType;

    RankAdapter adapter;

    /**
     * Leaves rankType at 0, so a fragment made this way loads and draws as the lowest list.
     */
    public RankListFragment() {
    }

    public RankListFragment(int rankType) {
        this.rankType = rankType;
    }

    @Override
    protected void initToolbar() {
        toolbarLayout.setVisibility(View.GONE);

        // The presenter needs getActivity() and rankType, so it is built here rather than in the
        // constructor; loadData starts loading for this rank type.
        presenter = new RankPresenter(getActivity(), this, rankType);
        presenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void initView() {
        // 收到MainActivity的事件后刷新列表
        EventBus.getDefault().subscribe(MainActivity.class, new d_2<MainEvent>() {
            @Override
            public void a(MainEvent mainEvent) throws Exception {
                // adapter stays null until showRank has run, so an event that arrives before the
                // data is ignored.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showRank(RankEntity entity) {
        // Each call installs a new layout manager and adapter, so a repeated result replaces the
        // list rather than appending to it.
        mRankListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankAdapter(getActivity());
        // rows is never null, so a response that could not be parsed shows an empty list.
        adapter.setItems(entity.rows);
        mRankListView.setAdapter(adapter);

    }

    class RankAdapter extends BaseAdapter<RankEntity.RankDataEntity> {

        public RankAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_rank_list,
                    parent, false);

            return new RankListViewHolder(activity, view);
        }

        @Override
        public int getItemType(int position) {
            // Every row uses the same layout, so one constant view type is enough.
            return 1;
        }
    }

    class RankListViewHolder extends BaseViewHolder<RankEntity.RankDataEntity> {

        @BindView(R.id.rank_postion)
        TextView mPostion;
        @BindView(R.id.rank_city)
        TextView mCity;
        @BindView(R.id.rank_state)
        TextView mState;
        @BindView(R.id.rank_tem)
        TextView mTem;

        View itemView;

        public RankListViewHolder(Context context, View itemView) {
            super(context, itemView);

            this.itemView = itemView;

        }

        @Override
        public void bindData(int position, List<RankEntity.RankDataEntity> list) {
            RankEntity.RankDataEntity entity = list.get(position);

            // The rank is one-based, and the addition runs before the string concatenation, so
            // position 4 becomes the text 5, not 41.
            mPostion.setText(position + 1 + "");
            mCity.setText(entity.city);
            mState.setText(entity.state);

            mTem.setText(TemperatureUtils.formatTemperature(entity.temperature));
            // The badge follows the enclosing fragment's rankType: 1 gives the up background and 0
            // the down one.
            mTem.setBackgroundResource(rankType == 1 ? R.drawable.rank_tem_up_bg : R.drawable.rank_tem_down_bg);
        }


    }

}
