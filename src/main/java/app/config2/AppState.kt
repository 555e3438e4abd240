package app.config2

import app.config.AppConfig
import com.tornebex.thermometer.common.data.bean.AppConfigResponse
import com.tornebex.thermometer.common.data.bean.LocationResponse

/**
 * @Description: App 全局运行时状态
 */
object AppState {

    /** App 配置实体 */
    var appConfig: AppConfigResponse = AppConfigResponse()

    /**
     * 用户地理位置
     * Stays null until a location is set.
     */
    var location: LocationResponse? = null

    /**
     * 广告开关
     * Readiness comes only from AppConfig, not from whether a config or location has been set.
     */
    val isReady: Boolean
        get() = AppConfig.isShowAd
}
