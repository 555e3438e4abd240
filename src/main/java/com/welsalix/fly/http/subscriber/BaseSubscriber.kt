/*
 * Base observer for HTTP calls that keeps the upstream Disposable in an atomic reference.
 * Subclasses can therefore be cancelled like any Disposable. Errors go to the error handler from
 * the HttpConfig singleton.
 */
package com.welsalix.fly.http.subscriber

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.util.EndConsumerHelper
import httpcore.HttpConfig
import errorhandler.ErrorHandleObserver
import java.util.concurrent.atomic.AtomicReference

abstract class BaseSubscriber<T> : ErrorHandleObserver<T>(HttpConfig.getInstance().getErrorHandler()), Disposable {
    private val upstream = AtomicReference<Disposable>()

    override fun onSubscribe(d: Disposable) {
        // setOnce accepts only the first Disposable. A later one is disposed and reported, so
        // onStart runs at most once per subscriber.
        if (EndConsumerHelper.setOnce(upstream, d, this::class.java)) {
            onStart(d)
        }
    }

    abstract fun onStart(disposable: Disposable)

    override fun dispose() {
        DisposableHelper.dispose(upstream)
    }

    override fun isDisposed(): Boolean = upstream.get() === DisposableHelper.DISPOSED
}
