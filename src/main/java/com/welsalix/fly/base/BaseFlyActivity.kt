package com.welsalix.fly.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.navigation.page.FlySupportActivity

/**
 * Fly 框架的 Activity 基类。
 *
 * onCreate 顺序：设置内容视图（[getDataBindingConfig]）→ [checkBeforeInit]（返回 false 则不再初始化）→
 * [onRestoreState] → [S] → [initView] → [initEvent] → [initObserver] → [h] → [initData] → [s] →
 * [doBusiness]
 */
abstract class BaseFlyActivity : FlySupportActivity() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    val context: FragmentActivity
        get() = this

    abstract fun getDataBindingConfig(): DataBindingConfig

    /**
     * 初始化前的检查，返回 false 时不再初始化页面
     */
    abstract fun checkBeforeInit(savedInstanceState: Bundle?): Boolean

    abstract fun S(bundle: Bundle?)

    abstract fun initView(view: View?)

    abstract fun h()

    abstract fun s()

    /**
     * 是否全屏（隐藏状态栏）
     */
    open fun isFullScreen(): Boolean = false

    open fun onRestoreState(savedInstanceState: Bundle?) {
    }

    open fun initEvent() {
    }

    open fun initObserver() {
    }

    open fun initData() {
    }

    open fun doBusiness() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        val layoutId = getDataBindingConfig().layoutId
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
        val contentView = binding?.root ?: findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        if (!checkBeforeInit(savedInstanceState)) return
        onRestoreState(savedInstanceState)
        S(savedInstanceState)
        initView(contentView)
        initEvent()
        initObserver()
        h()
        initData()
        s()
        doBusiness()
    }

    fun getStringExtra(key: String): String? = intent?.getStringExtra(key)

    fun getString(key: String, defaultValue: String): String =
        intent?.getStringExtra(key) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        intent?.getBooleanExtra(key, defaultValue) ?: defaultValue

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable?) {
        runnable ?: return
        handler.removeCallbacks(runnable)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
