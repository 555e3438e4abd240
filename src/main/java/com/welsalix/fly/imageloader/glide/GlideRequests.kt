package com.welsalix.fly.imageloader.glide

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.welsalix.fly.http.imageloader.ImageContextWrap

/**
 * Glide 请求（RequestBuilder）
 */
typealias l_2<T> = RequestBuilder<T>

/**
 * 取得 Glide 实例
 */
object f_2 {
    fun b(context: Context): Glide = Glide.get(context)
}

/**
 * 按图片加载上下文取得 RequestManager；上下文不可用（如 Activity 已销毁）时为 null
 */
object g_2 {
    fun b(imgCtxWrap: ImageContextWrap): RequestManager? = try {
        when (val target = imgCtxWrap.target) {
            is Fragment -> Glide.with(target)
            is FragmentActivity -> Glide.with(target)
            is Activity -> Glide.with(target as Context)
            is View -> Glide.with(target)
            is Context -> Glide.with(target)
            else -> null
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}
