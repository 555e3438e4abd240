/*
 * Rounds half up via Math.round: 2.5f gives 3, -2.5f gives -2.
 */
package util

object MathUtils {

    /** 四舍五入为 Int */
    fun roundToInt(value: Float): Int = Math.round(value)
}
