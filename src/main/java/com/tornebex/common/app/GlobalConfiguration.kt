package com.tornebex.common.app

import android.content.Context
import b2.b
import com.google.gson.GsonBuilder
import com.welsalix.fly.imageloader.glide.j_2
import com.welsalix.fly.integration.a_2
import com.welsalix.fly.integration.gson.GsonFactory
import f2.r_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 配置 Fly 的全局信息
 */
class GlobalConfiguration : a_2 {

    /**
     * The error handler is registered before the builder is configured.
     */
    override fun b(context: Context, builder: r_2.a_2) {
        // 使用统一的异常处理器
        l2.g_2.c { e -> handleError(e) }

        // Each builder callback passes the configuration context through unchanged.
        builder
            // 使用 glide 配置图片加载框架
            .w(j_2())
            .y { configContext, httpBuilder ->
                this.configureOkHttp(configContext, httpBuilder)
            }
            .A { configContext, retrofitBuilder ->
                this.configureRetrofit(configContext, retrofitBuilder)
            }
            .v { configContext, gsonBuilder ->
                this.configureGson(configContext, gsonBuilder)
            }
    }

    /**
     * 使用统一的异常处理器
     */
    private fun handleError(e: Throwable): Boolean {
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
        // Only the Gson builder is changed here. The OkHttp and Retrofit hooks leave their
        // builders as they are.
        GsonFactory.f(gsonBuilder)
    }

    /**
     * Adding this instance ties its memory callbacks to the Application lifecycle.
     */
    override fun a(context: Context, lifecycles: MutableList<b>) {
        // 将 Application 的生命周期回调存入 lifecycles
        lifecycles.add(GlideMemoryLifecycle())
    }
}
