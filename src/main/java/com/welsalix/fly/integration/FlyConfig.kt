/*
 * Collects global options from config modules: the image strategy, plus customization blocks for
 * the OkHttp, Retrofit and Gson builders.
 */
package com.welsalix.fly.integration

import android.content.Context
import com.google.gson.GsonBuilder
import com.welsalix.fly.imageloader.glide.GlideImageLoaderStrategy
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 框架全局配置，由配置模块通过 [Builder] 设置
 */
class FlyConfig private constructor(val builder: Builder) {

    class Builder {
        var imageLoaderStrategy: GlideImageLoaderStrategy? = null
        /**
         * Each block receives a Context and the library builder to modify; null means no block was
         * set.
         */
        var okHttpConfiguration: ((Context, OkHttpClient.Builder) -> Unit)? = null
        var retrofitConfiguration: ((Context, Retrofit.Builder) -> Unit)? = null
        var gsonConfiguration: ((Context, GsonBuilder) -> Unit)? = null

        /** 图片加载策略 */
        fun imageLoaderStrategy(strategy: GlideImageLoaderStrategy) = apply { imageLoaderStrategy = strategy }

        fun okHttpConfiguration(block: (Context, OkHttpClient.Builder) -> Unit) = apply { okHttpConfiguration = block }

        fun retrofitConfiguration(block: (Context, Retrofit.Builder) -> Unit) = apply { retrofitConfiguration = block }

        fun gsonConfiguration(block: (Context, GsonBuilder) -> Unit) = apply { gsonConfiguration = block }

        /**
         * The config keeps this same Builder, not a copy, so a field set after build is still seen
         * through config.builder.
         */
        fun build() = FlyConfig(this)
    }
}
