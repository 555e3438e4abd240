/*
 * Keeps a process-wide ConcurrentHashMap cache and a tracing logger in the nested TraceCache
 * object. Callers read or seed values with getOrPut, overwrite them with putCache and test for
 * them with hasCachedValue. logInvocation reads the current TraceManager configuration. It returns
 * early when file results are disabled or visitor mode is set, and otherwise sends a formatted
 * message to each configured printer.
 */
package app.trace

import java.util.concurrent.ConcurrentHashMap
import log.LogSettings
import app.log.Logger
import traceconfig.TraceManager

class TraceSupport {

    /**
     * 数据缓存
     */
    object TraceCache {
        private var cache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

        @Suppress("UNCHECKED_CAST")
        fun <T> getOrPut(value: T, key: String): T {
            // If two threads race on an empty key, putIfAbsent returns the value that won. Both
            // callers then get that one stored object, not each its own argument.
            return if (cache[key] == null) {
                (cache.putIfAbsent(key, value as Any) ?: value) as T
            } else {
                cache[key] as T
            }
        }

        fun <T> putCache(value: T, key: String) {
            // ConcurrentHashMap rejects null values, so a null is dropped and any earlier value
            // stays.
            if (value == null) return
            cache[key] = value
        }

        fun hasCachedValue(key: String) = cache[key] != null

        /**
         * 日志跟踪
         * @param funName 方法名称
         * @param methodDocumentDesc 方法注释
         * @param param 参数
         */
        fun logInvocation(
            funName: String,
            methodDocumentDesc: String = "",
            param: String? = "",
            isVisitorModel: Boolean = false,
            fromCache: Boolean = false
        ) {
            val fileFilter = TraceManager.Global.currentConfig()
            // Because this compares with false, a null config or a null result still lets printing
            // go ahead.
            if (fileFilter?.enableFileResult() == false) {
                Logger.log("disable print file: funName is $funName methodDocumentDesc is $methodDocumentDesc,EnableFileResult=false")
                return
            }
            if (isVisitorModel) {
                Logger.log("disable print file: funName is $funName methodDocumentDesc is $methodDocumentDesc,isVisitorModel=true")
                return
            }
            TraceManager.Global.currentConfig()?.printers()?.forEach { printer ->
                printer.print(
                    funName + "-" + "\n线程名: ${Thread.currentThread().name}",
                    (if (fromCache) "命中缓存--$methodDocumentDesc" else methodDocumentDesc) +
                            if (!param.isNullOrEmpty()) "--参数: $param" else "",
                    LogSettings.Default.current()
                )
            }
        }
    }
}
