/*
 * Transport that acts only for the error state, binding the retry text view's click through
 * clickNoRepeat to the service's reload listener.
 */
package com.tornebex.common.ext

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ext.clickNoRepeat
import com.tornebex.common.R
import com.tornebex.common.ui.loadsir.ErrorCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.Transport

/** 错误view的重试点击处理 */
class ErrorRetryTransport : Transport {

    override fun order(context: Context, view: View?, callback: Callback) {
        // The class must match exactly, so subclasses of ErrorCallback are skipped as well.
        if (callback.javaClass != ErrorCallback::class.java || view == null) {
            return
        }

        // A layout without this id gets no binding.
        val errTextView =
            view.findViewById<AppCompatTextView>(R.id.loadError_tvRetry) ?: return

        errTextView.clickNoRepeat {
            callback.obtainReloadListener()?.onReload(view)
        }
    }
}
