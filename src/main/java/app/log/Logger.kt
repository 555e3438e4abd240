/*
 * Defines the logging contract for messages and method traces, with one swappable shared instance
 * that routes messages.
 */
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

    companion object {
        /** 当前使用的日志实例 */
        @Volatile
        var instance: Logger = DefaultLogger()

        // Forwards to whichever instance is current when called.
        fun log(message: String) {
            instance.logMessage(message)
        }
    }
}
