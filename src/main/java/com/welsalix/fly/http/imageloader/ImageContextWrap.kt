package com.welsalix.fly.http.imageloader

/**
 * 图片加载的上下文：Context、Activity、Fragment 或 View，Glide 据此绑定请求的生命周期
 */
class ImageContextWrap(val target: Any)

/**
 * 以自身为图片加载上下文
 */
fun Any.getImgCtxWrap(): ImageContextWrap = ImageContextWrap(this)
