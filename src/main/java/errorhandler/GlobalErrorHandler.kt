/*
 * Wraps the given function in a lambda and hands it to HttpConfig's singleton as its error
 * handler.
 */
package errorhandler

import httpcore.HttpConfig

/**
 * 全局异常处理的登记入口
 */
object GlobalErrorHandler {

    /** [handler] 收到请求中的异常；返回值表示是否已处理 */
    fun register(handler: (Throwable) -> Boolean) {
        HttpConfig.getInstance().setErrorHandler { handler(it) }
    }
}
