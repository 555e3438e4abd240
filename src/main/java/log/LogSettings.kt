/*
 * Carries a log tag; the companion holds one shared default tagged "Trace".
 */
package log

/**
 * 日志输出设置
 */
class LogSettings(val tag: String) {

    companion object Default {
        private val settings = LogSettings("Trace")

        fun current(): LogSettings = settings
    }
}
