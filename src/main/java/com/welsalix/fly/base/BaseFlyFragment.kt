package com.welsalix.fly.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.navigation.page.FlySupportFragment

/**
 * Fly 框架的 Fragment 基类。
 *
 * - onCreate：[initParameter]（arguments）→ [S]
 * - 视图创建后：[initView] → [initView2] → [initEvent] → [createObserver] → [createObservers] →
 *   [observeSharedData] → [h] → [initData] → [s] → [doBusiness]
 * - 每个视图首次可见前（懒加载）：[onFlyLazyInitView2] → [lazyLoadData] → [loadData] → [onLoadData] → [M]
 * - 可见：[onFragmentVisible] → [onVisible] → [onPageStart] → [trackPageShow] → [onFragmentResume]；不可见：[onFragmentInvisible]
 * - 返回键：[onBackPressed] 返回 true 表示已处理
 */
abstract class BaseFlyFragment : FlySupportFragment() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    abstract fun getDataBindingConfig(): DataBindingConfig

    abstract fun initView(view: View?)

    abstract fun S(bundle: Bundle?)

    abstract fun h()

    abstract fun s()

    abstract fun N(): Boolean

    open fun initParameter(bundle: Bundle?) {
    }

    open fun initView2() {
    }

    open fun initEvent() {
    }

    open fun createObserver() {
    }

    open fun createObservers() {
    }

    open fun observeSharedData() {
    }

    open fun initData() {
    }

    open fun doBusiness() {
    }

    open fun onFlyLazyInitView2() {
    }

    open fun lazyLoadData() {
    }

    open fun loadData() {
    }

    open fun onLoadData() {
    }

    open fun M() {
    }

    open fun onFragmentVisible() {
    }

    open fun onFragmentInvisible() {
    }

    open fun onVisible() {
    }

    open fun onPageStart() {
    }

    open fun trackPageShow() {
    }

    open fun onFragmentResume() {
    }

    /**
     * 重新加载数据（如加载失败后重试）
     */
    open fun reloadData() {
    }

    /**
     * 视图销毁时，与懒加载对应
     */
    open fun onLazyDestroy() {
    }

    /**
     * 返回键处理，返回 true 表示已处理
     */
    open fun onBackPressed(): Boolean = false

    /**
     * 页面名称，默认类名
     */
    open fun defaultPageName(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParameter(arguments)
        S(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getDataBindingConfig().layoutId
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        return binding?.root ?: inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (onBackPressed()) return
                    // Not handled here: pass the press on to the next callback (or the activity).
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            })
        initView(view)
        initView2()
        initEvent()
        createObserver()
        createObservers()
        observeSharedData()
        h()
        initData()
        s()
        doBusiness()
    }

    override fun onLazyInitView() {
        onFlyLazyInitView2()
        lazyLoadData()
        loadData()
        onLoadData()
        M()
    }

    override fun onSupportVisible() {
        onFragmentVisible()
        onVisible()
        onPageStart()
        trackPageShow()
        onFragmentResume()
    }

    override fun onSupportInvisible() {
        onFragmentInvisible()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        onLazyDestroy()
        super.onDestroyView()
    }

    /**
     * 宿主 Activity（未 attach 时为 null）
     */
    override fun getContext(): FragmentActivity? = activity

    fun getContentView(): View? = view

    fun isFragmentVisible(): Boolean = isSupportVisible()

    @Suppress("DEPRECATION")
    fun getArgument(key: String): Any? = arguments?.get(key)

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable?) {
        runnable ?: return
        handler.removeCallbacks(runnable)
    }
}
