/*
 * Holds one traced call's alias, method name and proxy-trimmed stack trace, stamped with its
 * creation time and a call count that increment raises.
 */
package app.log

import app.util.TimeUtils

/**
 * 日志堆栈管理
 *
 * @param alias 参数简称
 * @param funName 方法名称
 * @param stackTrace 堆栈信息
 * @param count 总调用次数
 */
class StackTraceInfo(
    alias: String?,
    funName: String?,
    stackTrace: String?,
    count: Int
) {
    var traceId: String? =
        TimeUtils.Formatter.format(System.currentTimeMillis(), "")

    var alias: String? = alias
    var funName: String? = funName
    /**
     * Trimmed at construction, so a null or empty trace is stored as an empty string.
     */
    var stackTrace: String? = trimProxyFrames(stackTrace)
    var count = count

    /**
     * 堆栈信息，为空时返回空字符串
     */
    fun stackTraceOrEmpty(): String {
        return if (stackTrace.isNullOrEmpty()) "" else stackTrace ?: ""
    }

    /**
     * 去除堆栈信息中代理调用（java.lang.reflect.Proxy.invoke）及其之前的内容
     */
    fun trimProxyFrames(stackStrace: String?): String {
        if (stackStrace.isNullOrEmpty()) {
            return ""
        }

        val lines = stackStrace.split("\n")
        val index = lines.indexOfFirst { line: String ->
            line.contains("java.lang.reflect.Proxy.invoke")
        }

        if (index < 0) {
            return stackStrace
        }

        // Keeps only lines after the first proxy frame: for lines a, one containing
        // java.lang.reflect.Proxy.invoke, b, c, the index is 1 and the result is "b\nc"; a proxy
        // frame on the last line gives "".
        return lines.subList(index + 1, lines.size).joinToString("\n")
    }

    fun increment() {
        this.count += 1
    }
}
