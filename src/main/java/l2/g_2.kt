package l2

import httpcore.HttpConfig

/**
 * 全局异常处理的登记入口
 */
object g_2 {

    /** [handler] 收到请求中的异常；返回值表示是否已处理 */
    fun c(handler: (Throwable) -> Boolean) {
        HttpConfig.getInstance().setErrorHandler { handler(it) }
    }
}
