package com.welsalix.navigation.delegate

/**
 * The implementer must also be a FragmentActivity, or its delegate throws when it is created.
 */
interface IFlySupportActivity : FlySupport {
    /**
     * 获取 FlySupport 委托
     */
    fun getSupportDelegate(): FlySupportActivityDelegate

    /**
     * back 返回处理
     */
    fun onBackPressed()

    /**
     * back 未被 Fragment 处理时的回调
     */
    fun exitActivity()
}
