/*
 * Hosts the ranking screen, which has a title and a two-tab radio group that swap RankListFragment
 * instances inside R.id.rank_content. The first list, of type 1, is shown from initView. A later
 * tab change looks up a cached fragment by the checked radio id, and creates and caches one only
 * on the first visit to that tab. switchFragment adds each list once and never removes it, then
 * toggles visibility. currentFragment tracks the list that is visible.
 */
package com.tornebex.thermometer.main.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SparseArrayCompat;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.king.common.base.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class RankFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.main_rank_group)
    RadioGroup mRankGroup;
    @BindView(R.id.tab_rank_up)
    RadioButton mRankUp;
    @BindView(R.id.tab_rank_down)
    RadioButton mRankDown;

    /**
     * Caches list fragments by checked radio button id, so returning to a tab reuses its loaded
     * list instead of creating and loading a new one.
     */
    SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();

    /**
     * The fragment switchFragment last made visible; it is null until the first switch, so the
     * first add has nothing to hide.
     */
    Fragment currentFragment;


    @Override
    protected void initView() {
        mTitle.setText(R.string.main_rank_title);
        // This first list goes straight to switchFragment without being put in fragments, so the
        // cache starts empty.
        switchFragment(new RankListFragment(1));
    }


    @Override
    protected void initData() {
        mRankGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (fragments == null) {
                    fragments = new SparseArrayCompat<Fragment>();
                }
                // A hit means this tab was visited before, so its fragment is already added and
                // only needs to be shown.
                Fragment fragment = fragments.get(checkedId);

                if (fragment != null) {
                    switchFragment(fragment);
                    return;
                }

                RankListFragment listFragment = null;
                // The tab picks the rank type, 1 for the up tab and 0 for the down tab, and the
                // analytics event is sent only when that tab's fragment is first created; an
                // unknown id falls back to type 1.
                switch (checkedId) {
                    case R.id.tab_rank_up://最高温
                        listFragment = new RankListFragment(1);
                        MobclickAgent.onEvent(ThermometerApplication.getContext(), "10033");
                        break;

                    case R.id.tab_rank_down://最低温
                        listFragment = new RankListFragment(0);
                        MobclickAgent.onEvent(ThermometerApplication.getContext(), "10034");
                        break;

                    default:
                        listFragment = new RankListFragment(1);
                        break;
                }

                // Cached before switching, so the next selection of this tab takes the early
                // return above.
                fragments.put(checkedId, listFragment);
                switchFragment(listFragment);
            }
        });
    }


    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A fragment not yet added is added and stays visible; one already added was hidden by an
        // earlier switch and must be shown again.
        if (!fragment.isAdded()) {
            // 隐藏当前的fragment，add下一个
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.rank_content, fragment, fragment.getClass().getName());
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(currentFragment).show(fragment);
        }

        // Set before the commit so that the next switch hides this fragment.
        currentFragment = fragment;
        // Commits even after the host has saved its state, in which case the change may be lost on
        // restore instead of throwing.
        transaction.commitAllowingStateLoss();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }
}
