/*
 * Maps the wrapped target to the Glide.with overload for its type, turning Glide's rejection of a
 * destroyed host into null.
 */
package com.welsalix.fly.imageloader.glide

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welsalix.fly.http.imageloader.ImageContextWrap

/**
 * 按图片加载上下文取得 RequestManager；上下文不可用（如 Activity 已销毁）时为 null
 */
object GlideRequests {
    fun with(imgCtxWrap: ImageContextWrap): RequestManager? = try {
        // Order matters: FragmentActivity comes before Activity and Context comes last, because
        // each later type also covers the earlier ones. Any other target gives null.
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
