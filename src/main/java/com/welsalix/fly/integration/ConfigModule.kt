/*
 * A module implements both hooks: the first fills the global options and the second appends
 * lifecycle callbacks to the given list.
 */
package com.welsalix.fly.integration

import android.content.Context

/**
 * 框架全局配置模块：[applyOptions] 配置全局参数，[injectAppLifecycle] 登记 Application 生命周期回调
 */
interface ConfigModule {
    fun applyOptions(context: Context, builder: FlyConfig.Builder)

    fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycle>)
}
