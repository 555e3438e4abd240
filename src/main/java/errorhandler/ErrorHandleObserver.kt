/*
 * Observer base whose only provided method forwards errors to an optional handler; a null handler
 * drops errors.
 */
package errorhandler

import io.reactivex.rxjava3.core.Observer

/**
 * onError 交给全局 [ErrorHandler] 处理的 Observer
 */
abstract class ErrorHandleObserver<T>(private val errorHandler: ErrorHandler?) : Observer<T & Any> {

    override fun onError(t: Throwable) {
        errorHandler?.handleError(t)
    }
}
