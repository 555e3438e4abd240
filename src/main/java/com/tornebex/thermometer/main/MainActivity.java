/*
 * Hosts the home, map and rank tabs of a RadioGroup, creating each tab's fragment on first
 * selection and caching it by tab id in fragments. Switching tabs hides currentFragment and then
 * shows or adds the chosen one. initFragments shows HomeFragment first and subscribes to
 * TherEntity events, which swap all three tab icons and text colors between a red set and a
 * default set by temperature. It also shows a startup ad when one is configured. Leaving takes two
 * back presses within 3.5 seconds, and permission request 1001 hands off to the home fragment's
 * screenshot sharing.
 */
package com.tornebex.thermometer.main;

import a.a.d.d_2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.ad.StartupAdHelper;
import com.tornebex.thermometer.main.home.HomeFragment;
import com.tornebex.thermometer.main.map.MapFragment;
import com.tornebex.thermometer.main.rank.RankFragment;
import com.tornebex.thermometer.net.entity.TherEntity;
import com.king.common.bus.EventBus;
import com.king.common.core.config.AppConfig;
import com.king.common.base.ui.BaseActivity;
import com.king.common.base.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabs_main)
    RadioGroup mMainGroup;
    @BindView(R.id.tab_home)
    RadioButton mHomeButton;
    @BindView(R.id.tab_map)
    RadioButton mMapButton;
    @BindView(R.id.tab_rank)
    RadioButton mRankButton;

    /**
     * The fragment now visible in main_content; switchFragment hides it before showing another,
     * then replaces it.
     */
    Fragment currentFragment;

    /**
     * Fragments cached by RadioButton id, so returning to a tab shows the same instance instead of
     * creating a new one.
     */
    private SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();

    private StartupAdHelper startupAdHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initSettings() {

        AppConfig.init(this);
        // The channel is assigned after init, so this fixed value is the one that remains.
        AppConfig.channel = "huawei";

        // Set to true here and reset to false in releaseResources.
        ThermometerApplication.setInitialized(true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initFragments() {
        HomeFragment fragment = new HomeFragment();
        // Home is shown and cached under tab_home up front, so picking the home tab later reuses
        // this instance.
        switchFragment(fragment);
        fragments.put(R.id.tab_home, fragment);

        // Each TherEntity event restyles all three tabs, setting their icons and text colors
        // without changing which tab is checked.
        EventBus.getInstance().subscribe(TherEntity.class, new d_2<TherEntity>() {

            @Override
            public void a(TherEntity therEntity) throws Exception {
                // MainActivity_ViewBinding.unbind nulls these views, so an event arriving after
                // unbinding is ignored instead of throwing.
                if (mHomeButton == null || mMapButton == null || mRankButton == null) {
                    return;
                }

                // A reading of exactly 10 already takes the red set, while 9.9 takes the default
                // set.
                if (therEntity.temperature >= 10) {
                    Drawable homeTopDrawable = getResources().getDrawable(R.drawable.seletor_home_red_menu);
                    mHomeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeTopDrawable, null, null);
                    Drawable mapTopDrawable = getResources().getDrawable(R.drawable.seletor_map_red_menu);
                    mMapButton.setCompoundDrawablesWithIntrinsicBounds(null, mapTopDrawable, null, null);
                    Drawable rankTopDrawable = getResources().getDrawable(R.drawable.seletor_rank_red_menu);
                    mRankButton.setCompoundDrawablesWithIntrinsicBounds(null, rankTopDrawable, null, null);

                    mHomeButton.setTextColor(getResources().getColorStateList(R.color.main_tabtext_red_selector));
                    mMapButton.setTextColor(getResources().getColorStateList(R.color.main_tabtext_red_selector));
                    mRankButton.setTextColor(getResources().getColorStateList(R.color.main_tabtext_red_selector));

                } else  {
                    Drawable homeTopDrawable = getResources().getDrawable(R.drawable.seletor_home_menu);
                    mHomeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeTopDrawable, null, null);
                    Drawable mapTopDrawable = getResources().getDrawable(R.drawable.seletor_map_menu);
                    mMapButton.setCompoundDrawablesWithIntrinsicBounds(null, mapTopDrawable, null, null);
                    Drawable rankTopDrawable = getResources().getDrawable(R.drawable.seletor_rank_menu);
                    mRankButton.setCompoundDrawablesWithIntrinsicBounds(null, rankTopDrawable, null, null);

                    mHomeButton.setTextColor(getResources().getColorStateList(R.color.main_tabtext_selector));
                    mMapButton.setTextColor(getResources().getColorStateList(R.color.main_tabtext_selector));
                    mRankButton.setTextColor(getResources().getColorStateList(R.color.main_tabtext_selector));

                }
            }
        } );

        startupAdHelper = new StartupAdHelper(this);
        Log.e("devlog", "cpTime = " + AppConfig.cpTime);
        // The ad helper is always created, but show runs only when cpTime is above zero; 0 or a
        // negative value skips it.
        if (AppConfig.cpTime > 0) {
            startupAdHelper.show();
        }
    }

    @Override
    protected void setupTabListener() {
        mMainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Recreates the cache if it is null, so the lookup below never dereferences null.
                if (fragments == null) {
                    fragments = new SparseArrayCompat<>();
                }
                Fragment fragment = fragments.get(checkedId);
                // A cached tab is only switched to, so the analytics events below fire only the
                // first time a tab's fragment is created.
                if (fragment != null) {
                    switchFragment(fragment);
                } else {
                    BaseFragment baseFragment;
                    switch (checkedId) {
                        case R.id.tab_home:
                            baseFragment = new HomeFragment();
                            MobclickAgent.onEvent(ThermometerApplication.getAppContext(), "10013" );
                            break;
                        case R.id.tab_map:
                            baseFragment = new MapFragment();
                            MobclickAgent.onEvent(ThermometerApplication.getAppContext(), "10031" );
                            break;
                        case R.id.tab_rank:
                            baseFragment = new RankFragment();
                            MobclickAgent.onEvent(ThermometerApplication.getAppContext(), "10032" );
                            break;
                        default:
                            // Any other id falls back to a new HomeFragment, which is then cached
                            // under that id.
                            baseFragment = new HomeFragment();
                            break;
                    }

                    // Cached before switching, so the next selection of this tab takes the branch
                    // above.
                    fragments.put(checkedId, baseFragment);
                    switchFragment(baseFragment);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Shows the given fragment and hides the current one
    private void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // An unadded fragment is added with its class name as tag, hiding the previous one if
        // there is one. An already added fragment is shown while the current one is hidden.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.main_content, fragment, fragment.getClass().getName());
        } else {
            ft.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch commit even after the activity state was saved,
        // at the cost that the change may not be restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // Only request code 1001 is handled, and only when a home fragment has been
                // cached.
                HomeFragment homeFragment = (HomeFragment) fragments.get(R.id.tab_home);
                if (null != homeFragment) {
                    homeFragment.shareScreenshot();
                }
                break;
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        ThermometerApplication.setInitialized(false);//只要离开就绪位false，确保启动时为true
        // Emptying the cache drops the activity's references to all tab fragments.
        fragments.clear();
    }

    /**
     * 点击按钮：返回
     */
    long lastBackPressTime;
    /**
     * Kept so a confirming second press can cancel the prompt before exiting.
     */
    Toast exitToast = null;
    @Override
    public void onBackPressed() {
        // A press more than 3500 ms after the last recorded one shows the prompt and restarts the
        // window. A press 2000 ms after that exits, while one at 4000 ms shows the prompt again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 3500) {
            exitToast = Toast.makeText(getApplicationContext(), R.string.press_back_exit, Toast.LENGTH_SHORT);
            if (exitToast != null) {
                exitToast.show();
            }
            lastBackPressTime = System.currentTimeMillis();
        } else {
            if (exitToast != null) {
                exitToast.cancel();
            }
            super.onBackPressed();
        }
    }

}
