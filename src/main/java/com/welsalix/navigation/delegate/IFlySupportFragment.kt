package com.welsalix.navigation.delegate

import android.os.Bundle

/**
 * The implementer must also be a Fragment, or FlySupportFragmentDelegate throws when it is
 * created. Visibility is tracked by the delegate's supportVisible flag.
 */
interface IFlySupportFragment : FlySupport {
    /**
     * 获取 FlySupport 委托
     */
    fun getSupportDelegate(): FlySupportFragmentDelegate

    /**
     * 当 Fragment 对用户可见的回调
     */
    fun onSupportVisible()

    /**
     * 当 Fragment 对用户不可见的回调
     */
    fun onSupportInvisible()

    /**
     * 设置Fragment初始化相关
     */
    fun onCreateSupport(savedInstanceState: Bundle?)

    /**
     * 是否在前台显示
     */
    fun isSupportVisible(): Boolean

    /**
     * 销毁时的回调
     */
    fun onSupportDestroy()

    /**
     * 暂时隐藏时的回调
     */
    fun onPauseSupport()
}
