/*
 * Forwards dismiss events to a weakly held listener, so the dialog does not keep it alive. Once it
 * is collected, events are dropped.
 */
package ui.dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakDismissListener(real: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
    @JvmField
    val listenerRef = WeakReference(real)
    override fun onDismiss(di: DialogInterface?) {
        val listener = listenerRef.get() ?: return
        listener.onDismiss(di)
    }
}
