/*
 * Holds three optional lambdas set through a builder block, and builds a library Callback<String>
 * from them. The callback reads the body as text, parses the envelope into a ResultResponse and
 * routes start, result and finish events to the lambdas. The block is applied once when the
 * callback is created, so handlers must be set inside it.
 */
package com.tornebex.common.ext

import com.tornebex.common.app.CommonApp
import com.tornebex.common.data.bean.ResultResponse
import com.welsalix.fly.http.callback.Callback
import com.welsalix.fly.http.callback.NoCacheResultCallback
import com.welsalix.fly.http.model.Response
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Each handler is nullable, and an unset one is skipped through ?.invoke.
 */
class RequestCallback {
    var onStart: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    var onResult: ((response: ResultResponse) -> Unit)? = null

    fun onFinish(onFinish: () -> Unit) {
        this.onFinish = onFinish
    }

    fun onResult(onResult: (response: ResultResponse) -> Unit) {
        this.onResult = onResult
    }

    fun onStart(onStart: () -> Unit) {
        this.onStart = onStart
    }
}

/**
 * 以文本接收响应的请求回调：响应按服务端信封 {"code","msg","data"} 解析成 [ResultResponse]
 * 交给 [RequestCallback.onResult]；请求失败时交给它的是 code -1、msg 为失败原因的结果。
 * 各回调都在主线程；[asyncLaunch] 为 true 时结果与结束回调再投递到主线程消息队列，下一轮执行。
 */
fun Any.stringCallback(
    asyncLaunch: Boolean = true,
    block: RequestCallback.() -> Unit,
): Callback<String> {
    val requestCallback = RequestCallback().apply(block)

    // When asyncLaunch is true, the action is posted to the main handler. Otherwise it runs
    // immediately on the thread the library calls from.
    fun deliver(action: () -> Unit) {
        if (asyncLaunch) CommonApp.getMainHandler().post(action) else action()
    }

    return object : NoCacheResultCallback<String>() {
        override fun convertResponse(body: ResponseBody): String = body.string()

        override fun onStart(disposable: Disposable) {
            // Start is not passed through deliver, so it runs immediately even when asyncLaunch is
            // true.
            requestCallback.onStart?.invoke()
        }

        override fun onSuccess(response: Response<String?>) {
            val result = try {
                // A null body becomes an empty string, which JSONObject rejects, sending the flow
                // to the catch branch.
                val json = JSONObject(response.body.orEmpty())
                // A missing code gives -1, and msg and data become null when their keys are
                // absent. A nested data value is stringified, for example {"data":{"a":1}} gives
                // the string {"a":1}.
                ResultResponse(
                    code = json.optInt("code", -1),
                    msg = if (json.has("msg")) json.optString("msg") else null,
                    data = if (json.has("data")) json.opt("data")?.toString() else null,
                    response = response,
                )
            } catch (e: Exception) {
                // On a parse failure, the exception message becomes msg, and the other fields keep
                // the ResultResponse defaults.
                ResultResponse(msg = e.message, response = response)
            }
            deliver { requestCallback.onResult?.invoke(result) }
        }

        override fun onError(response: Response<String?>) {
            val result = ResultResponse(msg = response.throwable?.message, response = response)
            deliver { requestCallback.onResult?.invoke(result) }
        }

        override fun onFinish() {
            // Result and finish go through the same handler queue, so they run in the order the
            // library invokes them.
            deliver { requestCallback.onFinish?.invoke() }
        }
    }
}
