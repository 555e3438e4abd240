/*
 * Holds one process-wide, replaceable ErrorHandler on an eagerly created instance;
 * getErrorHandler() returns null until setErrorHandler() stores one.
 */
package httpcore

import errorhandler.ErrorHandler

/**
 * 网络请求全局配置
 */
class HttpConfig private constructor() {

    private var errorHandler: ErrorHandler? = null

    /** 全局错误处理，未设置时为 null */
    fun getErrorHandler(): ErrorHandler? = errorHandler

    fun setErrorHandler(handler: ErrorHandler?) {
        errorHandler = handler
    }

    companion object {
        private val instance = HttpConfig()

        fun getInstance(): HttpConfig = instance
    }
}
