package app.log

/**
 * 日志统一管理
 */
abstract class Logger {

    /**
     * log message.
     */
    abstract fun logMessage(message: String)

    /**
     * log each trace
     */
    abstract fun log(
        alias: String,
        funName: String,
        stackTrace: String
    )
}
