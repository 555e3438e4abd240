package app.log

/**
 * 日志开关控制
 */
interface PrintCallback {

    /** 判断日志开关是否开启 */
    fun isEnabled(): Boolean

    /** 清理打印日志資訊 */
    fun clear()
}
