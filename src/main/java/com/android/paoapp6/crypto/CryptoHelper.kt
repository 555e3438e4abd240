package com.android.paoapp6.crypto

import android.app.Application

/**
 * 加密组件入口：init 只保存 Application 与渠道号，不做任何解码
 */
object CryptoHelper {

    var application: Application? = null
        private set

    var channel: String? = null
        private set

    @JvmStatic
    fun init(application: Application, channel: String?) {
        this.application = application
        this.channel = channel
    }
}
