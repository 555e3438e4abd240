/*
 * A TraceConfig pairs a file-result switch with its printers, and TraceManager.Global keeps one
 * process-wide config in a volatile field, so a write on one thread is seen on others.
 */
package traceconfig

import log.LogSettings

/**
 * 日志跟踪输出
 */
fun interface TracePrinter {
    fun print(name: String, desc: String, settings: LogSettings)
}

/**
 * 日志跟踪配置
 */
class TraceConfig(
    private val enableFileResult: Boolean,
    private val printers: List<TracePrinter>,
) {
    fun enableFileResult(): Boolean = enableFileResult

    fun printers(): List<TracePrinter> = printers
}

/**
 * 日志跟踪管理
 */
class TraceManager {

    /** 全局配置，未设置时不输出 */
    object Global {
        @Volatile
        var config: TraceConfig? = null

        fun currentConfig(): TraceConfig? = config
    }
}
