package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    object Formatter {
        private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

        /** 按 [pattern] 格式化时间戳，pattern 为空时用 [DEFAULT_PATTERN] */
        fun format(millis: Long, pattern: String): String =
            SimpleDateFormat(pattern.ifEmpty { DEFAULT_PATTERN }, Locale.getDefault()).format(Date(millis))
    }
}
