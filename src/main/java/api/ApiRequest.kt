package api

import com.tornebex.thermometer.common.data.bean.LocationResponse

/**
 * 接口地址与公共参数
 */
object ApiRequest {

    /**
     * 绝对地址原样返回；相对路径原样交给 FlyHttp，由其拼接 baseUrl
     */
    fun buildUrl(path: String): String = path

    /**
     * 公共参数：定位的经纬度与城市编码，以及可选的 [type]
     */
    fun buildParams(location: LocationResponse?, type: Int? = null): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        location?.let {
            params["longitude"] = it.longitude
            params["latitude"] = it.latitude
            params["adCode"] = it.adCode
        }
        type?.let { params["type"] = it.toString() }
        return params
    }
}
