/*
 * Hosts four tab pages in a ViewPager2 driven by a custom tab bar, and restyles the root, the tab
 * bar and a background picture-and-mask layer to follow the current weather child page. Shared
 * view model events for theme, refresh, city, alpha and temperature all lead into
 * updateTabBarByPosition or updateWeatherChild. Those choose between an animated solid root color
 * when AppSettings.isWeatherThemeChanged is off and a fading picture plus mask when it is on. One
 * RepeatingTask schedules interstitial ads: a first delay, then a loop that is restarted by each
 * ad callback. As an app status listener, going to the background arms a countdown that marks a
 * splash ad ready, and returning to the foreground shows it once.
 */
package com.tornebex.thermometer.ui.fragments

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import app.config2.AppState
import app.ext.observeFragment
import com.tornebex.common.ext.getColorFromRes
import com.tornebex.common.ext.initViewPager
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.removeAllChildViews
import com.tornebex.common.ui.views.tabview.TabBarItem
import com.tornebex.common.ui.views.tabview.TabBarLayout
import com.tornebex.common.utils.CountDownTimer
import com.tornebex.common.utils.RepeatingTask
import com.tornebex.thermometer.R
import com.tornebex.thermometer.common.utils.AnimatorUtils
import com.tornebex.thermometer.common.utils.AppSettings
import com.tornebex.thermometer.databinding.FragmentMainBinding
import com.tornebex.thermometer.helper.AdHelper
import com.tornebex.thermometer.helper.DialogHelper
import com.tornebex.thermometer.helper.shouldShowAd
import com.tornebex.thermometer.ui.base.BaseFragment
import com.tornebex.topon.TopOn
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ColorUtils
import com.welsalix.databinding.delegate.dataBinding
import com.welsalix.databinding.page.DataBindingConfig
import java.util.concurrent.TimeUnit

/**
 * The listener is registered in initEvent and unregistered in onDestroyView, so onBackground and
 * onForeground only run while the view exists.
 */
class MainFragment : BaseFragment(), Utils.OnAppStatusChangedListener {

    companion object {
        /**
         * 退出时间间隔
         */
        private const val BACK_EXIT_INTERVAL = 2000L
        /**
         * Held in the companion, so it is shared by every MainFragment instance and survives view
         * recreation; starting at 0 means the first press always takes the toast branch.
         */
        private var lastBackPressTime: Long = 0L
    }

    private val dataBinding: FragmentMainBinding by dataBinding()

    /**
     * tabTitles, tabIcons and tabSelectedIcons are parallel arrays read by the same index in
     * setupTabItems, so all three must keep the same length and order.
     */
    private val tabTitles = arrayOf("温度", "天气", "地图", "排行")
    private val tabIcons = arrayOf(
        R.drawable.main_tab_tem,
        R.drawable.main_tab_weather,
        R.drawable.main_tab_map,
        R.drawable.main_tab_rank
    )
    private val tabSelectedIcons = arrayOf(
        R.drawable.main_tab_tem_select,
        R.drawable.main_tab_weather_select,
        R.drawable.main_tab_map_select,
        R.drawable.main_tab_rank_select
    )

    /**
     * The order must match the tab order; getFragmentAt and the WeatherFragment type checks index
     * into this list with pager and tab positions.
     */
    private val fragments by lazy {
        arrayListOf<Fragment>(
            HomeFragment(),
            WeatherFragment(),
            MapFragment(),
            RankFragment(),
        )
    }

    /**
     * 背景颜色
     */
    private var bgColor: Int = R.color.color_999999.getColorFromRes()

    /**
     * 当前背景图片
     */
    private var bgPicRes: Int = -1

    /**
     * 遮罩透明度
     */
    private var bgAlpha: Float = 0f

    /**
     * 背景颜色动画
     */
    private var bgColorAnimator: ValueAnimator? = null

    /**
     * 背景透明度动画
     */
    private var bgAlphaAnimator: ValueAnimator? = null

    /**
     * 背景图片动画
     */
    private var bgPicAnimator: ValueAnimator? = null

    /**
     * 轮询广告任务
     */
    private var adTimer: RepeatingTask? = RepeatingTask()

    /**
     * 切后台广告（冷启动广告）是否准备就绪
     */
    private var cutBackAdReady: Boolean = false

    /**
     * 切后台广告（冷启动广告）是否正在展示
     */
    private var cutBackSplashShowing: Boolean = false

    /**
     * 切后台广告（冷启动广告）计时器
     */
    private val cutBackSplashTimer: CountDownTimer by lazy {
        // One timer is reused across every background and foreground cycle; onForeground stops it
        // before trying the splash.
        CountDownTimer()
    }

    /**
     * 绑定 viewpager 与 ViewPager2
     */
    private fun bindTabViewPager(tabBarLayout: TabBarLayout) {
        // initViewPager builds the pager over the fragments list with this fragment as owner, and
        // its return value is what the tab bar is bound to.
        tabBarLayout.setViewPager2(
            dataBinding.mainViewPager.initViewPager(
                fragment = this,
                fragments = fragments,
            )
        )
    }

    /**
     * 根据标题和图标数据为 TabBarLayout 设置 TabItem
     */
    private fun setupTabItems(tabBarLayout: TabBarLayout) {
        val tabBarItems = ArrayList<TabBarItem>()
        // Children are cleared first because getChildAt(index) below assumes the item inflated for
        // title i is child i.
        tabBarLayout.removeAllChildViews()

        // inflate with a root attaches the item to tabBarLayout; the as? cast skips an item whose
        // root is not a TabBarItem, leaving fewer tab items than titles.
        tabTitles.forEachIndexed { index, text ->
            layoutInflater.inflate(R.layout.layout_tab_bar_item, tabBarLayout)
            (tabBarLayout.getChildAt(index) as? TabBarItem)?.let { tabBarItem ->
                if (index == 0) {
                    // 默认选中第 1 个 TabItem
                    tabBarItem.isSelected = true
                }
                tabBarItem.setIconResources(
                    icon = tabIcons[index],
                    selectIcon = tabSelectedIcons[index]
                )
                tabBarItem.setTextColors(
                    textColor = R.color.color_A1A1A1.getColorFromRes(),
                    selectTextColor = R.color.color_007AFF.getColorFromRes()
                )
                tabBarItem.withTitleView {
                    this.text = text
                }
                tabBarItems.add(tabBarItem)
            }
        }

        tabBarLayout.setTabBarItem(tabBarItems)
    }

    /**
     * 更新 TabBar 背景颜色
     */
    private fun updateTabBarColor(weatherChild: WeatherChildFragment) {
        // With the weather theme on, the root is held at the fixed grey color_999999 and any
        // running fade is cancelled, because the picture and mask in updateWeatherBg supply the
        // background instead.
        if (AppSettings.isWeatherThemeChanged) {
            AnimatorUtils.cancelAnimators(bgColorAnimator)
            bgColor = R.color.color_999999.getColorFromRes()
            dataBinding.mainRoot.setBackgroundColor(bgColor)
            return
        }

        // A child value of -1 means no color, and an equal color leaves nothing to animate.
        if (weatherChild.bgColor != -1 && weatherChild.bgColor != bgColor) {
            if (bgColorAnimator == null) {
                // The animator is built once and reused; its listener writes bgColor on every
                // frame, so bgColor always matches the color on screen.
                bgColorAnimator = ValueAnimator().apply {
                    duration = 1000
                    addUpdateListener {
                        (animatedValue as? Int)?.let {
                            bgColor = it
                            dataBinding.mainRoot.setBackgroundColor(bgColor)
                        }
                    }
                }
            }

            bgColorAnimator?.run {
                // Cancelling before setting new values makes the next fade start from the
                // currently shown bgColor; a fade stopped halfway from grey to blue restarts from
                // that mixed color.
                cancel()
                setIntValues(
                    Color.parseColor(ColorUtils.int2ArgbString(bgColor)),
                    Color.parseColor(ColorUtils.int2ArgbString(weatherChild.bgColor))
                )
                // ArgbEvaluator interpolates each channel separately; plain int interpolation of
                // packed ARGB values would pass through unrelated colors.
                setEvaluator(ArgbEvaluator())
                start()
            }
        }
    }

    /**
     * 更新背景图片
     */
    private fun updateWeatherBg(weatherChild: WeatherChildFragment) {
        // With the weather theme off, the picture and mask are hidden at once and their fades
        // cancelled, the reverse of updateTabBarColor.
        if (!AppSettings.isWeatherThemeChanged) {
            AnimatorUtils.cancelAnimators(bgAlphaAnimator, bgPicAnimator)
            dataBinding.mainIvBg.alpha = 0f
            dataBinding.viewMask.alpha = 0f
            return
        }

        // Reloads when the resource differs or when an earlier fade was cut short (alpha below 1).
        // bgPicRes holds the last loaded resource id.
        if (weatherChild.bgPicRes != -1 &&
            (weatherChild.bgPicRes != bgPicRes || dataBinding.mainIvBg.alpha < 1f)
        ) {
            // bgPicRes is recorded inside the block given to loadImage, together with starting the
            // fade, not when the load is requested.
            dataBinding.mainIvBg.loadImage(weatherChild.bgPicRes) {
                bgPicRes = weatherChild.bgPicRes

                if (bgPicAnimator == null) {
                    bgPicAnimator = ValueAnimator().apply {
                        duration = 1500
                        interpolator = LinearInterpolator()
                        addUpdateListener {
                            (animatedValue as? Float)?.let {
                                dataBinding.mainIvBg.alpha = it
                            }
                        }
                    }
                }

                bgPicAnimator?.run {
                    cancel()
                    // The fade starts at 0.3 rather than 0, so the new picture is partly visible
                    // at once and then rises linearly to 1 over 1500 ms.
                    setFloatValues(0.3f, 1f)
                    start()
                }
            }
        }

        // Also reruns when the view alpha is below the target, e.g. after getUpdateAlpha set
        // it to 0. It fades from bgAlpha, so an interrupted fade continues from where it stopped.
        if (bgAlpha != weatherChild.hoverAlpha || dataBinding.viewMask.alpha < weatherChild.hoverAlpha) {
            if (bgAlphaAnimator == null) {
                bgAlphaAnimator = ValueAnimator().apply {
                    duration = 1500
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        (animatedValue as? Float)?.let {
                            bgAlpha = it
                            dataBinding.viewMask.alpha = it
                        }
                    }
                }
            }

            bgAlphaAnimator?.run {
                cancel()
                // Fades from the last written bgAlpha to the child's hoverAlpha; for example 0.2
                // to 0.5 takes 1500 ms, with bgAlpha updated on every frame.
                setFloatValues(bgAlpha, weatherChild.hoverAlpha)
                start()
            }
        }
    }

    /**
     * getOrNull returns null for an out-of-range position instead of throwing.
     */
    private fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)

    private fun getCurrentItem(): Int = dataBinding.mainViewPager.currentItem

    /**
     * 获取天气子 Fragment（如果当前是天气页）
     */
    private fun getWeatherChild(index: Int): WeatherChildFragment? {
        // Null unless the page at index is a WeatherFragment that has a current child; callers
        // then skip every background update.
        return (getFragmentAt(index) as? WeatherFragment)?.currentChildFragment
    }

    /**
     * 判断是否准备好加载/显示插屏广告
     */
    private fun canShowInsertAd(): Boolean {
        // All three must hold; a timer tick while the app is in the background or this page is
        // hidden does nothing and waits for the next interval.
        return shouldShowAd() && AppUtils.isAppForeground() && isFragmentVisible()
    }

    /**
     * 加载插屏广告
     */
    private fun loadInsertAd() {
        // Load failure, render failure, disabled loading and close all call showLoopAd, so the
        // next interstitial is always rescheduled screenDuringTime seconds later.
        AdHelper.showInsertAd(this) {
            onAdLoadFail {
                showLoopAd()
            }
            onAdRenderFail {
                showLoopAd()
            }
            onAdDisableLoad {
                showLoopAd()
            }
            onAdClose {
                showLoopAd()
            }
        }
    }

    /**
     * 显示插屏广告-首次展示
     */
    private fun showFirstInsertAd() {
        if (!AppState.isReady) return

        // A non-positive first delay skips the first ad and goes straight to the loop.
        if (AppState.appConfig.firstInsertAdTime <= 0) {
            showLoopAd()
            return
        }

        // Delay and interval are both firstInsertAdTime seconds; with 30 it checks at 30 s, 60 s
        // and so on until canShowInsertAd passes, then stops the timer before loading, so only one
        // request goes out.
        adTimer?.startRepeating(
            block = {
                if (canShowInsertAd()) {
                    adTimer?.stopRepeating()
                    loadInsertAd()
                }
            },
            delay = AppState.appConfig.firstInsertAdTime,
            interval = AppState.appConfig.firstInsertAdTime,
            unit = TimeUnit.SECONDS
        )
    }

    /**
     * 检查插屏广告（是否需要展示）
     */
    private fun checkInsertAd() {
        if (!AppState.isReady) return

        // Needs either a nonzero showInsertAdByFirst or a cleared isShowInsertAdFirst flag, plus a
        // positive first or loop time. With showInsertAdByFirst 0 and the flag still true, nothing
        // is scheduled and the flag stays set.
        if (
            (AppState.appConfig.showInsertAdByFirst != 0 || !AppSettings.isShowInsertAdFirst)
            && (AppState.appConfig.firstInsertAdTime > 0 || AppState.appConfig.screenDuringTime > 0)
        ) {
            showFirstInsertAd()
            // Clearing the persisted flag makes later calls pass the first clause whatever
            // showInsertAdByFirst is.
            AppSettings.isShowInsertAdFirst = false
        }
    }

    /**
     * 循环展示插屏广告
     */
    private fun showLoopAd() {
        // A non-positive screenDuringTime turns the loop off, so nothing more is scheduled after
        // the first ad.
        if (!AppState.isReady || AppState.appConfig.screenDuringTime <= 0) return
        adTimer?.startRepeating(
            block = {
                if (canShowInsertAd()) {
                    adTimer?.stopRepeating()
                    loadInsertAd()
                }
            },
            delay = AppState.appConfig.screenDuringTime,
            interval = AppState.appConfig.screenDuringTime,
            unit = TimeUnit.SECONDS
        )
    }

    /**
     * 展示切后台广告（冷启动广告）
     */
    private fun showCutBackSplash() {
        // cutBackSplashShowing stops a second dialog from opening on a quick background and
        // foreground switch while one is still up.
        if (!cutBackAdReady || !AppState.isReady || cutBackSplashShowing) return
        cutBackSplashShowing = true
        // The banner flag is raised before the dialog; the dialog listener lowers it and resets
        // both splash flags, so the next background cycle can show again.
        TopOn.setBannerAdShowing(true)

        DialogHelper.showSplashAdDialog(
            fragment = this,
            listener = {
                TopOn.setBannerAdShowing(false)
                cutBackAdReady = false
                cutBackSplashShowing = false
            }
        )
    }

    /**
     * 切到后台
     */
    override fun onBackground(activity: Activity?) {
        // A non-positive cutBackAdTime makes the splash ready as soon as the app goes to the
        // background, so any return shows it.
        if (AppState.appConfig.cutBackAdTime <= 0) {
            cutBackAdReady = true
            return
        }

        // Otherwise readiness comes only when the countdown finishes; if the user returns first,
        // onForeground stops it and cutBackAdReady stays false, so no splash appears.
        cutBackSplashTimer.run {
            duration = AppState.appConfig.cutBackAdTime
            start {
                onFinish {
                    cutBackAdReady = true
                }
            }
        }
    }

    /**
     * 切到前台
     */
    override fun onForeground(activity: Activity?) {
        cutBackSplashTimer.stop()
        showCutBackSplash()
    }

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_main)

    override fun initView(view: View?) {
        // Runs before tab setup; navigates to city search when there is neither a location nor any
        // city history.
        ensureCitySelected()
        setupTabBar(dataBinding.mainTabBarLayout)
    }

    override fun initEvent() {
        AppUtils.registerAppStatusChangedListener(this)
        // The selected tab index goes to updateTabBarByPosition, which uses it as an index into
        // fragments.
        dataBinding.mainTabBarLayout.setOnItemSelectedListener {
            it.onItemSelected { index, _ ->
                updateTabBarByPosition(index)
            }
        }
    }

    override fun initData() {
        // Ad scheduling starts here, after the view and events are set up.
        checkInsertAd()
    }

    override fun createObserver() {

        // Only tab 0 is restyled, and only once the tab bar has children.
        observeFragment(sharedViewModel.getUpdateTabItemColor) { tem ->
            dataBinding.mainTabBarLayout.run {
                if (childCount > 0) {
                    (getChildAt(0) as? TabBarItem)?.let { tabBarItem ->
                        val isRed = (tem ?: 0f) >= 10
                        val textColorRes =
                            if (isRed) R.color.color_F21818 else R.color.color_007AFF
                        val tabIconRes =
                            if (isRed) R.drawable.main_tab_tem_select_red else R.drawable.main_tab_tem_select

                        // The unselected color and icon are set again along with the selected
                        // ones, because both are applied in one call.
                        tabBarItem.setTextColors(
                            textColor = R.color.color_A1A1A1.getColorFromRes(),
                            selectTextColor = textColorRes.getColorFromRes()
                        )
                        tabBarItem.setIconResources(
                            icon = R.drawable.main_tab_tem,
                            selectIcon = tabIconRes
                        )
                    }
                }
            }
        }

        observeFragment(sharedViewModel.getUpdateTheme) {
            // Theme changes and background refreshes both rerun the full restyle for the current
            // page.
            updateTabBarByPosition(getCurrentItem())
        }

        observeFragment(sharedViewModel.getRefreshWeatherBg) {
            updateTabBarByPosition(getCurrentItem())
        }

        observeFragment(sharedViewModel.getUpdateSelectCity) {
            // A city change refreshes only the weather child's background; nothing happens when
            // the current page is not the weather page.
            updateWeatherChild(getWeatherChild(getCurrentItem()))
        }

        observeFragment(sharedViewModel.getUpdateAlpha) {
            // 按主题重置遮罩与背景图透明度
            getWeatherChild(getCurrentItem())?.let { fragment ->
                if (AppSettings.isWeatherThemeChanged) {
                    AnimatorUtils.cancelAnimators(bgAlphaAnimator)
                    // With the theme on, the mask jumps straight to the target alpha with no fade.
                    dataBinding.viewMask.alpha = fragment.hoverAlpha
                } else {
                    AnimatorUtils.cancelAnimators(bgAlphaAnimator, bgPicAnimator)
                    dataBinding.viewMask.alpha = 0f
                    dataBinding.mainIvBg.alpha = 0f
                }

                // bgAlpha is synced to the target in both branches, so a later updateWeatherBg
                // fades only if the mask's view alpha is below hoverAlpha.
                bgAlpha = fragment.hoverAlpha
            }
        }
    }

    private fun setupTabBar(tabBarLayout: TabBarLayout) {
        // The pager is bound before the tab items are built.
        bindTabViewPager(tabBarLayout)
        setupTabItems(tabBarLayout)
    }

    private fun updateTabBarByPosition(position: Int) {
        val isWeatherThemeChanged = AppSettings.isWeatherThemeChanged
        // Checks the page type rather than a fixed index, so this follows the order of the
        // fragments list.
        val isWeatherFragment = getFragmentAt(position) is WeatherFragment

        if (isWeatherFragment) {
            // On the weather page, theme on gives a translucent dark bar and a light translucent
            // line; theme off gives a white bar and a light grey line.
            dataBinding.mainTabBarLayout.setBackgroundColor(
                (if (isWeatherThemeChanged) R.color.color_33000000 else R.color.white).getColorFromRes()
            )
            dataBinding.viewLine.setBackgroundColor(
                (if (isWeatherThemeChanged) R.color.color_26FFFFFF else R.color.color_e6e6e6).getColorFromRes()
            )
            updateWeatherChild(getWeatherChild(position))
        } else if (isWeatherThemeChanged) {
            // On other pages with the theme on, only the bar background is set back to white and
            // viewLine keeps its color; with the theme off nothing changes.
            dataBinding.mainTabBarLayout.setBackgroundColor(
                R.color.white.getColorFromRes()
            )
        }
    }

    /**
     * A null child, which means the current page is not the weather page, skips both updates.
     */
    private fun updateWeatherChild(weatherChild: WeatherChildFragment?) {
        weatherChild?.let {
            updateTabBarColor(it)
            updateWeatherBg(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Status callbacks, animator listeners and the ad timer all touch dataBinding views, so
        // they are halted together with the view.
        AppUtils.unregisterAppStatusChangedListener(this)
        AnimatorUtils.endAnimators(bgColorAnimator, bgAlphaAnimator, bgPicAnimator)
        adTimer?.stopRepeating()
    }

    private fun ensureCitySelected() {
        if (AppState.location == null && AppSettings.weatherCityHistory.isEmpty()) {
            navigate(R.id.citySearchFragment)
        }
    }

    override fun onBackPressed(): Boolean {
        // Two presses within 2000 ms finish every activity. A press at 5000 records the time, a
        // press at 6500 exits, and a press at 7100 would record the time and show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < BACK_EXIT_INTERVAL) {
            ActivityUtils.finishAllActivities(true)
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast("再按一次退出")
        }
        // Returns true in both branches, so this fragment always consumes the back press.
        return true
    }
}
