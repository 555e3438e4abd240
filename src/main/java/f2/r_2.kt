package f2

import android.content.Context
import com.google.gson.GsonBuilder
import com.welsalix.fly.imageloader.glide.j_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 框架全局配置，由配置模块通过 [a_2] 设置
 */
class r_2 private constructor(val builder: a_2) {

    class a_2 {
        var imageLoaderStrategy: j_2? = null
        var okHttpConfiguration: ((Context, OkHttpClient.Builder) -> Unit)? = null
        var retrofitConfiguration: ((Context, Retrofit.Builder) -> Unit)? = null
        var gsonConfiguration: ((Context, GsonBuilder) -> Unit)? = null

        /** 图片加载策略 */
        fun w(strategy: j_2) = apply { imageLoaderStrategy = strategy }

        fun y(block: (Context, OkHttpClient.Builder) -> Unit) = apply { okHttpConfiguration = block }

        fun A(block: (Context, Retrofit.Builder) -> Unit) = apply { retrofitConfiguration = block }

        fun v(block: (Context, GsonBuilder) -> Unit) = apply { gsonConfiguration = block }

        fun build() = r_2(this)
    }
}
