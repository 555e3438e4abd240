package app.config2

import app.config.AppConfig
import com.tornebex.thermometer.common.data.bean.AppConfigResponse
import com.tornebex.thermometer.common.data.bean.LocationResponse

/**
 * @Description: App 全局运行时状态
 */
object AppState {

    /** App 配置实体 */
    @get:JvmName("appConfig") @set:JvmName("appConfig")
    var appConfig: AppConfigResponse = AppConfigResponse()

    /** 用户地理位置 */
    @get:JvmName("location") @set:JvmName("location")
    var location: LocationResponse? = null

    /** 广告开关，同 [isReady] */
    @get:JvmName("readyState")
    val isReady: Boolean
        get() = isReady()

    fun getAppConfig(): AppConfigResponse = appConfig

    /**
     * Stays null until setLocation is called with a value.
     */
    fun getLocation(): LocationResponse? = location

    /**
     * Readiness comes only from AppConfig, not from whether a config or location has been set.
     */
    fun isReady(): Boolean {
        return AppConfig.isShowAd
    }

    fun setAppConfig(config: AppConfigResponse) {
        this.appConfig = config
    }

    fun setLocation(location: LocationResponse?) {
        this.location = location
    }
}
