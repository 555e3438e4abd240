/*
 * Forwards every load and clear unchanged to one Glide strategy. The strategy is created when this
 * object first initializes, so all callers share it.
 */
package com.welsalix.fly.http.imageloader

import com.welsalix.fly.imageloader.glide.ImageConfigImpl
import com.welsalix.fly.imageloader.glide.GlideImageLoaderStrategy

/**
 * 图片加载入口，由 Glide 策略 [GlideImageLoaderStrategy] 执行
 */
object ImageLoader {

    private val strategy = GlideImageLoaderStrategy()

    fun loadImage(imgCtxWrap: ImageContextWrap, config: ImageConfigImpl) {
        strategy.loadImage(imgCtxWrap, config)
    }

    fun clear(imgCtxWrap: ImageContextWrap, config: ImageConfigImpl) {
        strategy.clear(imgCtxWrap, config)
    }
}
