/*
 * Base fragment with the same LoadService-driven page-state switching as CommonActivity, plus lazy
 * loading tied to visibility. M marks the page as pending; lazyLoad runs either at once when the
 * page is visible or on the next onFragmentVisible, and it clears the pending flag. Each time the
 * page becomes visible, it reapplies the bar setup and starts a UMConfig page record under
 * pageName; hiding the page ends that record.
 */
package com.tornebex.common.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.tornebex.common.R
import com.tornebex.common.base.PageStateView
import com.tornebex.common.ext.ErrorRetryTransport
import com.tornebex.common.ui.activities.CommonActivity
import com.tornebex.common.ui.loadsir.EmptyCallback
import com.tornebex.common.ui.loadsir.ErrorCallback
import com.tornebex.common.ui.loadsir.LoadingCallback
import com.tornebex.common.utils.UMConfig
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.kingja.loadsir.core.LoadService
import com.welsalix.fly.base.BaseFlyFragment
import app.config.AppConfig

abstract class CommonFragment : BaseFlyFragment(), PageStateView {

    /**
     * Computed once by defaultPageName() when the fragment is constructed; the same value is
     * passed to onPageStart and onPageEnd.
     */
    open val pageName: String = defaultPageName()

    // 为 true 时在 onFragmentVisible() 中补调 lazyLoad()
    private var isResumed: Boolean = false

    /**
     *  页面加载状态集合类
     *  如果控制空布局、错误布局、加载中布局等状态需要回调这个集合类的相关说明即可。
     *  如果不需要使用也可以不关注
     */
    var loadService: LoadService<Any>? = null

    override fun h() {
    }

    /**
     * Does nothing until a subclass assigns loadService.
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

    @CallSuper
    override fun M() {
        // Sets the pending flag first. If the page is visible, lazyLoad runs now; otherwise
        // onFragmentVisible runs it later.
        isResumed = true
        if (!isPageVisible()) {
            return
        }
        lazyLoad()
    }

    /**
     * Overrides must call super, because clearing isResumed stops onFragmentVisible from loading
     * again. Example: M runs while the page is hidden, the next onFragmentVisible calls lazyLoad,
     * and a later hide and show without M does not reload.
     */
    @CallSuper
    open fun lazyLoad() {
        isResumed = false
    }

    override fun N(): Boolean {
        return false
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

    override fun onFragmentInvisible() {
        super<BaseFlyFragment>.onFragmentInvisible()

        // Runs after the superclass handling and pairs with onPageStart in onFragmentVisible().
        UMConfig.onPageEnd(pageName)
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
            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
            block(this)

            // As in CommonActivity, this fragment's parameters overwrite the shared
            // AppConfig.barParams before init().
            AppConfig.barParams = barParams

            init()
        }
    }

    override fun onFragmentVisible() {
        super<BaseFlyFragment>.onFragmentVisible()

        // Reapplied on every onFragmentVisible(), so each fragment sets its own bar colours again and refreshes
        // AppConfig.barParams.
        statusBarConfig()
        // Opens a page record on every visibility; onFragmentInvisible closes it under the same
        // pageName.
        UMConfig.onPageStart(pageName)

        // True only when M has set the flag and lazyLoad has not cleared it since.
        if (isResumed) {
            lazyLoad()
        }
    }

    /**
     * Delegates to the host activity; if the context is null or is not a CommonActivity, the
     * message is dropped.
     */
    override fun showToast(msg: String?) {
        (context as? CommonActivity)?.showToast(msg)
    }

    override fun S(bundle: Bundle?) {
    }

    override fun showSuccess() {
        // 显示成功布局
        loadService?.showSuccess()
    }

    override fun initView(view: View?) {
    }
}
