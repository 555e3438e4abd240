/*
 * Base activity that switches the page between loading, empty, error and success layouts through
 * an optional LoadService, and sets up the status and navigation bars with ImmersionBar.
 * checkBeforeInit decides whether setup continues: a restored instance relaunches the app, and a
 * repeated launcher entry finishes the page. Bar setup runs last, and it stores the resulting bar
 * parameters in AppConfig. Subclasses must assign loadService before calling the show methods;
 * until then every show call does nothing.
 */
package com.tornebex.common.ui.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.tornebex.common.R
import com.tornebex.common.base.PageStateView
import com.tornebex.common.ext.ErrorRetryTransport
import com.tornebex.common.ext.clearCache
import com.tornebex.common.ui.loadsir.EmptyCallback
import com.tornebex.common.ui.loadsir.ErrorCallback
import com.tornebex.common.ui.loadsir.LoadingCallback
import com.tornebex.common.utils.ScreenAdapter
import com.tornebex.common.utils.ToastHelper
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.kingja.loadsir.core.LoadService
import com.welsalix.fly.base.BaseFlyActivity
import app.config.AppConfig

abstract class CommonActivity : BaseFlyActivity(), PageStateView {

    /**
     *  页面加载状态集合类
     *  如果控制空布局、错误布局、加载中布局等状态需要回调这个集合类的相关说明即可。
     *  如果不需要使用也可以不关注
     */
    var loadService: LoadService<Any>? = null

    /**
     * Does nothing while loadService is null; otherwise it registers EmptyCallback with a new
     * ErrorRetryTransport on each call before showing it.
     */
    override fun showEmpty() {
        loadService?.run {
            setCallBack(EmptyCallback::class.java, ErrorRetryTransport())
            showCallback(EmptyCallback::class.java)
        }
    }

    override fun showError() {
        loadService?.run {
            setCallBack(ErrorCallback::class.java, ErrorRetryTransport())
            showCallback(ErrorCallback::class.java)
        }
    }

    override fun checkBeforeInit(savedInstanceState: Bundle?): Boolean {
        // Any non-null saved state is not restored: exitApp() runs and initialization is refused
        // by returning false.
        if (savedInstanceState != null) {
            exitApp()
            return false
        }
        // Only subclasses that override shouldHandleLauncher() to return true get the launcher
        // check and clearCache(); the default returns false.
        if (shouldHandleLauncher()) {
            // 判断当前 Activity 是否是任务的根 Activity
            // 如果当前 Activity 是任务的根 Activity 则不是从桌面 Launch 进入的 Activity
            if (!isTaskRoot) {
                val intent = intent
                if (intent != null) {
                    // 如果当前 Activity 是从桌面 Launcher 进入的，则直接结束当前页面
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                        finish()
                        return false
                    }
                }
            }
            // Reached only when the launcher check did not finish the page, so the cache is
            // cleared before the bars are configured.
            clearCache()
        }
        // Applies the default bar setup with no extra changes.
        statusBarConfig {}
        return true
    }

    override fun h() {
    }

    override fun initView(view: View?) {
    }

    override fun s() {
    }

    override fun showLoading() {
        // 显示加载中
        loadService?.run {
            setCallBack(LoadingCallback::class.java, ErrorRetryTransport())
            showCallback(LoadingCallback::class.java)
        }
    }

    /**
     * 状态栏、导航栏颜色配置
     */
    open fun statusBarConfig(
        block: ImmersionBar.() -> Unit = {}
    ) {
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false)
            // The navigation bar colour and icon style are set only when the device has a
            // navigation bar.
            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
            // block runs after the defaults, so anything it sets overrides the transparent status
            // bar and white navigation bar.
            block(this)

            // AppConfig.barParams is written before init(), so the shared value includes block's
            // changes and is replaced by whichever page configures its bars last.
            AppConfig.barParams = barParams

            init()
        }
    }

    override fun showToast(msg: String?) {
        ToastHelper.showShortToast(msg)
    }

    override fun S(bundle: Bundle?) {
    }

    override fun showSuccess() {
        // 显示成功布局
        loadService?.showSuccess()
    }

    /**
     * Every resource lookup through this activity goes through ScreenAdapter.adaptResources.
     */
    override fun getResources(): Resources {
        return ScreenAdapter.adaptResources(super.getResources())
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
        System.runFinalization()
    }

    /**
     * 是否需要处理 Launcher 启动页面的逻辑
     */
    open fun shouldHandleLauncher(): Boolean {
        return false
    }

    /**
     * checkBeforeInit calls this when saved state exists; by default it relaunches the app through
     * AppUtils.
     */
    open fun exitApp() {
        AppUtils.relaunchApp(true)
    }
}
