/*
 * Forwards show events to a weakly held listener, so the dialog does not keep it alive. Once it is
 * collected, events are dropped.
 */
package ui.dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakShowListener(real: DialogInterface.OnShowListener?) : DialogInterface.OnShowListener {
    @JvmField
    val listenerRef = WeakReference(real)
    override fun onShow(di: DialogInterface?) {
        val listener = listenerRef.get() ?: return
        listener.onShow(di)
    }
}
