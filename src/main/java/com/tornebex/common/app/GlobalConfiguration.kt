/*
 * Supplies the Fly framework's global setup: an error handler, Glide as the image loader, and
 * hooks for the OkHttp, Retrofit and Gson builders. applyOptions registers the handler and passes
 * lambdas to the FlyConfig builder that forward to the configure methods, so those methods run
 * whenever the builder invokes the callbacks. Of these hooks, only the Gson one does any work.
 * injectAppLifecycle adds the Glide memory callbacks to the application lifecycle list.
 */
package com.tornebex.common.app

import android.content.Context
import com.google.gson.GsonBuilder
import errorhandler.GlobalErrorHandler
import com.welsalix.fly.imageloader.glide.GlideImageLoaderStrategy
import com.welsalix.fly.integration.AppLifecycle
import com.welsalix.fly.integration.ConfigModule
import com.welsalix.fly.integration.FlyConfig
import com.welsalix.fly.integration.gson.GsonFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 配置 Fly 的全局信息
 */
class GlobalConfiguration : ConfigModule {

    /**
     * The error handler is registered each time this method is called, before the builder is
     * touched.
     */
    override fun applyOptions(context: Context, builder: FlyConfig.Builder) {
        // 使用统一的异常处理器
        GlobalErrorHandler.register { e -> handleError(e) }

        builder
            // 使用 glide 配置图片加载框架
            .imageLoaderStrategy(GlideImageLoaderStrategy())
            .okHttpConfiguration { configContext, httpBuilder ->
                this.configureOkHttp(configContext, httpBuilder)
            }
            .retrofitConfiguration { configContext, retrofitBuilder ->
                this.configureRetrofit(configContext, retrofitBuilder)
            }
            .gsonConfiguration { configContext, gsonBuilder ->
                this.configureGson(configContext, gsonBuilder)
            }
    }

    /**
     * 使用统一的异常处理器
     */
    private fun handleError(e: Throwable): Boolean {
        // Returns false for every throwable; nothing is logged or inspected.
        return false
    }

    /**
     * 配置 [OkHttpClient.Builder]
     *
     * @param context 上下文
     * @param builder [OkHttpClient.Builder]
     */
    protected fun configureOkHttp(context: Context, builder: OkHttpClient.Builder) {}

    /**
     * 配置 [Retrofit.Builder]
     *
     * @param context 上下文
     * @param builder [Retrofit.Builder]
     */
    protected fun configureRetrofit(context: Context, builder: Retrofit.Builder) {}

    /**
     * 配置 [Gson]
     *
     * @param context     上下文
     * @param gsonBuilder [GsonBuilder]
     */
    protected fun configureGson(context: Context, gsonBuilder: GsonBuilder) {
        // The builder the framework passes in is handed to GsonFactory, so GsonFactory uses that
        // same builder.
        GsonFactory.setGsonBuilder(gsonBuilder)
    }

    /**
     * Adds exactly one GlideMemoryLifecycle, which appends to whatever lifecycles the list already
     * holds.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycle>) {
        // 将 Application 的生命周期回调存入 lifecycles
        lifecycles.add(GlideMemoryLifecycle())
    }
}
