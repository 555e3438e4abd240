/*
 * Declares the app's singleton Dagger component, built from AppModule, ClientModule and
 * GlobalConfigModule. Its accessor methods hand shared infrastructure to callers: cache directory,
 * Gson, HTTP client, Retrofit, executor, lifecycle hooks, image loader, configuration and caches.
 * inject fills an AppDelegate's injected fields. Instances are created only through the nested
 * Builder.
 */
package app.di

import android.app.Application
import app.cache.Cache
import com.google.gson.Gson
import com.welsalix.fly.http.imageloader.ImageLoader
import com.welsalix.fly.integration.AppLifecycles
import configuration.AppConfiguration
import dagger.BindsInstance
import dagger.Component
import delegate.AppDelegate
import java.io.File
import java.util.concurrent.ExecutorService
import javax.inject.Singleton
import modules.AppModule
import modules.ClientModule
import modules.GlobalConfigModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 用以控制 [AppComponent] 中拥有 Application 单例对象
 */
@Singleton
@Component(modules = [AppModule::class, ClientModule::class, GlobalConfigModule::class])
interface AppComponent {

    fun getCacheDir(): File

    fun getGson(): Gson

    fun getOkHttpClient(): OkHttpClient

    fun getRetrofit(): Retrofit

    fun getExecutorService(): ExecutorService

    fun getAppLifecycles(): AppLifecycles

    fun getImageLoader(): ImageLoader

    fun getAppConfig(): AppConfiguration

    fun getCacheStore(): Cache<String, Any>

    /**
     * Returns a factory for building further caches, unlike getCacheStore, which returns one cache
     * already built.
     */
    fun getCacheBuilder(): Cache.Factory<String, Any>

    fun inject(application: AppDelegate)

    @Component.Builder
    interface Builder {
        // @BindsInstance exposes this Application to the whole graph; Dagger's generated build
        // throws if it was never supplied.
        @BindsInstance
        fun application(application: Application): Builder

        // Passes in the GlobalConfigModule instance whose bindings the component will use.
        fun globalConfig(globalConfigModule: GlobalConfigModule): Builder

        fun build(): AppComponent
    }
}
