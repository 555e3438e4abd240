/*
 * Single-method fun interface, so Kotlin lambdas can implement it directly.
 */
package errorhandler

/**
 * 全局错误处理
 */
fun interface ErrorHandler {
    fun handleError(t: Throwable)
}
