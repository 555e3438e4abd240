/*
 * Prints plain messages through LogPrinter at info level with a fixed prefix and ignores traces.
 */
package app.log

import app.util.LogPrinter

/**
 * 默认打印日志
 */
class DefaultLogger : Logger() {

    override fun logMessage(message: String) {
        LogPrinter.info("msg : $message")
    }

    override fun log(
        alias: String,
        funName: String,
        stackTrace: String
    ) {
    }
}
