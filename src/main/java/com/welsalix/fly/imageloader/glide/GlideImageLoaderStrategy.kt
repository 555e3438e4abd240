/*
 * Turns an ImageConfigImpl into a Glide load or clear. A load picks a RequestManager for the
 * wrapped context and stacks the configured transformations before binding to the view. A clear
 * cancels the view's request and can also empty Glide's caches.
 */
package com.welsalix.fly.imageloader.glide

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welsalix.fly.http.imageloader.ImageContextWrap

/**
 * 用 Glide 执行 [ImageConfigImpl] 的图片加载策略
 */
class GlideImageLoaderStrategy {

    fun loadImage(imgCtxWrap: ImageContextWrap, config: ImageConfigImpl) {
        // Without a target view or a usable context, the load is skipped silently.
        val imageView = config.imageView ?: return
        val requests = GlideRequests.with(imgCtxWrap) ?: return
        var request = requests.load(config.model)
        if (config.isCrop) request = request.centerCrop()
        if (config.isCircle) request = request.circleCrop()
        if (config.imageRadius > 0) request = request.transform(RoundedCorners(config.imageRadius))
        // Size is applied only when both sides are positive; 200 by 0, for example, is ignored.
        if (config.overrideWidth > 0 && config.overrideHeight > 0) {
            request = request.override(config.overrideWidth, config.overrideHeight)
        }
        config.listener?.let { request = request.listener(it) }
        request.into(imageView)
    }

    fun clear(imgCtxWrap: ImageContextWrap, config: ImageConfigImpl) {
        // An Activity is a Context, so it matches the first branch; a detached Fragment yields
        // null and nothing is cleared.
        val context = imgCtxWrap.context() ?: return
        config.imageView?.let { GlideRequests.with(imgCtxWrap)?.clear(it) }
        val glide = Glide.get(context)
        // Runs on the calling thread, which Glide requires to be the main thread.
        if (config.isClearMemory) glide.clearMemory()
        // Glide clears the disk cache only off the main thread.
        if (config.isClearDiskCache) Thread { glide.clearDiskCache() }.start()
    }

    private fun ImageContextWrap.context(): Context? = when (val target = target) {
        is Context -> target
        is Fragment -> target.context
        is View -> target.context
        else -> null
    }
}
