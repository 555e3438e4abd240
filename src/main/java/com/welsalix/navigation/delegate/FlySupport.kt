package com.welsalix.navigation.delegate

/**
 * Every member has a default, so implementers override only what they need.
 */
interface FlySupport {
    /**
     *  是否启用 back 返回，默认 false
     */
    val isBackEnabled: Boolean
        get() = false

    /**
     * 懒加载时视图初始化
     */
    fun onLazyInitView() {}

    /**
     * 当视图进栈结束后回调
     */
    fun onEnterAnimationEnd() {}
}
