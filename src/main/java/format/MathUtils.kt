package format

/**
 * 展示用数值格式化
 */
object MathUtils {

    /** 四舍五入为整数文本，如 10.0000008 为 "10"，-0.4 为 "0" */
    fun formatValue(value: Double): String = Math.round(value).toString()
}
