/*
 * Wraps a view in a LoadSir service with empty, error and loading states, shows success first, and
 * stores the service on a CommonFragment or CommonActivity receiver. The inline helpers attach a
 * Transport to one state class, either ErrorRetryTransport or a caller lambda, and showSuccess
 * also switches to that state.
 */
package com.tornebex.common.ext

import android.content.Context
import android.view.View
import com.tornebex.common.ui.activities.CommonActivity
import com.tornebex.common.ui.fragments.CommonFragment
import com.tornebex.common.ui.loadsir.EmptyCallback
import com.tornebex.common.ui.loadsir.ErrorCallback
import com.tornebex.common.ui.loadsir.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.Transport

/**
 * 通用的 loadSir 提示View 的扩展
 *
 * @param view 需要替换的view。进行装饰包裹的 view ，通常为整个布局的rootview
 * @param onRetry 点击错误view的重试回调
 */
fun Any.bindLoadSir(view: View, onRetry: () -> Unit): LoadService<*> {
    // The register lambda becomes the reload listener that ErrorRetryTransport calls when the
    // retry text is clicked.
    val loadService = LoadSir
        .Builder()
        .addCallback(EmptyCallback()) // 配置空view
        .addCallback(ErrorCallback()) // 配置错误view
        .addCallback(LoadingCallback()) // 配置加载中的view
        .setDefaultCallback(SuccessCallback::class.java) // 默认显示加载成功
        .build()
        .register(view, {
            onRetry.invoke()
        })

    // Any other receiver keeps no reference, so only the returned service reaches the caller.
    when (this) {
        is CommonFragment -> this.loadService = loadService
        is CommonActivity -> this.loadService = loadService
    }

    return loadService
}

/** 使用默认的Transport并显示指定的view */
inline fun <reified T : Callback> LoadService<*>.showSuccess() {
    // The transport is set before showing, so the retry click is already wired when the error
    // state appears.
    setCallBack(T::class.java, ErrorRetryTransport())
    showCallback(T::class.java)
}

/** 注册 TransPort 的原型 */
inline fun <reified T : Callback> LoadService<*>.setTransport(crossinline transport: (Context, View?, Callback) -> Unit) {
    setCallBack(T::class.java, object : Transport {
        override fun order(context: Context, view: View?, callback: Callback) {
            transport.invoke(context, view, callback)
        }
    })
}

/** 使用默认的Transport */
inline fun <reified T : Callback> LoadService<*>.setDefaultTransport() {
    setCallBack(T::class.java, ErrorRetryTransport())
}
