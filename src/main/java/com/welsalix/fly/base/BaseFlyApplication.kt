package com.welsalix.fly.base

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.GsonBuilder
import com.welsalix.fly.integration.AppLifecycle
import com.welsalix.fly.integration.ConfigModule
import com.welsalix.fly.integration.FlyConfig
import com.welsalix.navigation.FlyApplication

/**
 * Fly 框架的 Application 基类，App 级 ViewModel 由 [FlyApplication] 提供
 */
abstract class BaseFlyApplication : FlyApplication() {

    /**
     * 配置模块登记的 Application 生命周期回调
     */
    private val lifecycles = mutableListOf<AppLifecycle>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 配置模块在清单里以 meta-data 登记：name 为类名，value 为 "ConfigModule"
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        metaData?.keySet()?.filter { metaData.getString(it) == CONFIG_MODULE }?.forEach { name ->
            val module = Class.forName(name).getDeclaredConstructor().newInstance() as ConfigModule
            val builder = FlyConfig.Builder()
            module.applyOptions(this, builder)
            builder.gsonConfiguration?.invoke(this, GsonBuilder())
            module.injectAppLifecycle(this, lifecycles)
        }
        lifecycles.forEach { it.attachBaseContext(base) }
    }

    override fun onCreate() {
        super.onCreate()
        lifecycles.forEach {
            it.onCreate(this)
            registerComponentCallbacks(it)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        lifecycles.forEach { it.onTerminate(this) }
    }

    /**
     * 初始化 App 的服务与配置
     */
    abstract fun initAppServices()

    /**
     * 框架配置回调
     */
    open fun onConfigure(enabled: Boolean) {
    }

    /**
     * 预初始化回调
     */
    open fun onPreInit() {
    }

    companion object {
        private const val CONFIG_MODULE = "ConfigModule"
    }
}
