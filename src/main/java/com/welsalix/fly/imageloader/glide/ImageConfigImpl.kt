/*
 * Immutable snapshot of one image request. The nested Builder collects values through chained
 * setters, and build copies them into read-only fields. GlideImageLoaderStrategy reads those
 * fields for both loading and clearing.
 */
package com.welsalix.fly.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener

/**
 * 一次图片加载或清除的配置，由 [Builder]（[builder]）创建
 */
class ImageConfigImpl private constructor(builder: Builder) {
    val model: Any? = builder.model
    val imageView: ImageView? = builder.imageView
    val listener: RequestListener<Drawable>? = builder.listener
    val isCircle: Boolean = builder.isCircle
    val isCrop: Boolean = builder.isCrop
    /**
     * 0 or below means no rounded corners.
     */
    val imageRadius: Int = builder.imageRadius
    /**
     * Width and height are applied only together, when both are above 0.
     */
    val overrideWidth: Int = builder.overrideWidth
    val overrideHeight: Int = builder.overrideHeight
    /**
     * The clear flags are read only by clear; load ignores them.
     */
    val isClearMemory: Boolean = builder.isClearMemory
    val isClearDiskCache: Boolean = builder.isClearDiskCache

    /**
     * The constructor is internal, so other modules get a Builder through the companion property.
     */
    class Builder internal constructor() {
        internal var model: Any? = null
        internal var imageView: ImageView? = null
        internal var listener: RequestListener<Drawable>? = null
        internal var isCircle = false
        internal var isCrop = false
        internal var imageRadius = 0
        internal var overrideWidth = 0
        internal var overrideHeight = 0
        internal var isClearMemory = false
        internal var isClearDiskCache = false

        /** 加载的数据（url、资源 id、文件…） */
        fun model(model: Any?) = apply { this.model = model }

        /** 目标 ImageView */
        fun imageView(imageView: ImageView?) = apply { this.imageView = imageView }

        /** 加载结果监听 */
        fun listener(listener: RequestListener<Drawable>?) = apply { this.listener = listener }

        /** 裁剪为圆形 */
        fun circleCrop() = apply { isCircle = true }

        /** 居中裁剪 */
        fun centerCrop() = apply { isCrop = true }

        /** 圆角半径（px） */
        fun imageRadius(radius: Int) = apply { imageRadius = radius }

        /** 加载尺寸（px） */
        fun overrideSize(width: Int, height: Int) = apply { overrideWidth = width; overrideHeight = height }

        /** 清除内存缓存 */
        fun clearMemory() = apply { isClearMemory = true }

        /** 清除磁盘缓存 */
        fun clearDiskCache() = apply { isClearDiskCache = true }

        /**
         * Values are copied at construction, so later builder changes do not alter a built config.
         * For example, imageRadius(8).overrideSize(200, 0) gives rounded corners and no size
         * override.
         */
        fun build() = ImageConfigImpl(this)
    }

    /**
     * Each read of builder creates a new Builder, so all setter calls must be chained on a single
     * read.
     */
    companion object {
        /** 新的 [Builder] */
        val builder: Builder
            get() = Builder()
    }
}
