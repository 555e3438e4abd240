package com.welsalix.fly.integration

import android.content.Context
import b2.b
import f2.r_2

/**
 * 框架全局配置模块：[b] 配置全局参数，[a] 登记 Application 生命周期回调
 */
interface a_2 {
    fun b(context: Context, builder: r_2.a_2)

    fun a(context: Context, lifecycles: MutableList<b>)
}
