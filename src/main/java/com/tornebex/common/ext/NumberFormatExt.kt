package com.tornebex.common.ext

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 数字格式化
 * @param digitCount 指定小数位数,小于等于0返回整数
 * @param suffix 拼接字符串
 * @param def 被格式化的变量为NaN时的默认值
 * @param isGroupingUsed 逗号分隔
 * @param isHalfUp 四舍五入,默认false，直接截取
 * @param isStripTrailingZeros 是否去除小数点末尾0
 *
 */
fun Double.formatDouble(
    digitCount: Int = 2,
    suffix: String? = null,
    def: Any? = null,
    isGroupingUsed: Boolean = false,
    isHalfUp: Boolean = false,
    isStripTrailingZeros: Boolean = false
): String {
    val mUnit = suffix ?: ""
    // NaN skips formatting and gives def, or "-", followed by the unit.
    if (this.isNaN()) return "${def ?: "-"}$mUnit"
    val formatStr = buildDecimalPattern(digitCount)
    val decimalFormat = DecimalFormat(formatStr)
    //设置小数点模式绑定到 DecimalFormat 实例 默认直接截取
    decimalFormat.roundingMode = if (isHalfUp) RoundingMode.HALF_UP else RoundingMode.DOWN
    //逗号分隔
    if (isGroupingUsed) {
        decimalFormat.isGroupingUsed = true
        decimalFormat.groupingSize = 3
    }

    // With DOWN, 1.239 at scale 2 gives "1.23"; with HALF_UP it gives "1.24".
    var result = decimalFormat.format(this)
    //去小数点末尾零
    if (isStripTrailingZeros && result.indexOf(".") > 0) {
        //正则表达
        result = result.replace("0+?$".toRegex(), "") //去掉多余的0
        // For example "1.50" becomes "1.5", and "2.00" becomes "2." and then "2".
        result = result.replace("[.]$".toRegex(), "") //如最后一位是.则去掉
    }
    return "$result$mUnit"
}

/**
 * Scale 3 gives "0.000"; scale 0 or below gives "0", so only the integer part is printed.
 */
fun buildDecimalPattern(scale: Int): String {
    val sb = StringBuilder("0")

    for (i in 0 until scale) {
        if (i == 0) {
            sb.append(".0")
        } else {
            sb.append("0")
        }
    }

    return sb.toString()
}
