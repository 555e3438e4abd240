package app.log

import app.util.LogPrinter

/**
 * 写入 file 日志
 *
 * @param printCallBack 日志开关控制
 * @param resultFileName 日记保存的文件名称
 */
abstract class FileLogger(
    val printCallBack: PrintCallback,
    val resultFileName: String
) : Logger() {

    /**
     * log each method trace info to file.
     */
    abstract fun writeResult(
        alias: String,
        funName: String,
        stackTrace: String
    )

    /**
     * Call this method when log finish
     */
    abstract fun flush()

    final override fun log(alias: String, funName: String, stackTrace: String) {
        if (!printCallBack.isEnabled()) {
            LogPrinter.warn("")
            return
        }
        writeResult(alias, funName, stackTrace)
    }
}
