package com.welsalix.fly.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener

/**
 * 一次图片加载或清除的配置，由 [Builder]（[t]）创建
 */
class ImageConfigImpl private constructor(builder: Builder) {
    val model: Any? = builder.model
    val imageView: ImageView? = builder.imageView
    val listener: RequestListener<Drawable>? = builder.listener
    val isCircle: Boolean = builder.isCircle
    val isCrop: Boolean = builder.isCrop
    val imageRadius: Int = builder.imageRadius
    val overrideWidth: Int = builder.overrideWidth
    val overrideHeight: Int = builder.overrideHeight
    val isClearMemory: Boolean = builder.isClearMemory
    val isClearDiskCache: Boolean = builder.isClearDiskCache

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
        fun f(model: Any?) = apply { this.model = model }

        /** 目标 ImageView */
        fun O(imageView: ImageView?) = apply { this.imageView = imageView }

        /** 加载结果监听 */
        fun a(listener: RequestListener<Drawable>?) = apply { this.listener = listener }

        /** 裁剪为圆形 */
        fun h() = apply { isCircle = true }

        /** 居中裁剪 */
        fun centerCrop() = apply { isCrop = true }

        /** 居中裁剪，同 [centerCrop] */
        fun k() = centerCrop()

        /** 圆角半径（px） */
        fun L(radius: Int) = apply { imageRadius = radius }

        /** 加载尺寸（px） */
        fun U(width: Int, height: Int) = apply { overrideWidth = width; overrideHeight = height }

        /** 清除内存缓存 */
        fun j() = apply { isClearMemory = true }

        /** 清除磁盘缓存 */
        fun i() = apply { isClearDiskCache = true }

        fun e() = ImageConfigImpl(this)
    }

    companion object {
        /** 新的 [Builder] */
        val t: Builder
            get() = Builder()
    }
}
