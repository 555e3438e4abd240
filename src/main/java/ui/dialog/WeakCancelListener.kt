/*
 * Forwards cancel events to a weakly held listener, so the dialog does not keep it alive. Once it
 * is collected, events are dropped.
 */
package ui.dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WeakCancelListener(real: DialogInterface.OnCancelListener?) : DialogInterface.OnCancelListener {
    @JvmField
    val listenerRef = WeakReference(real)
    override fun onCancel(di: DialogInterface?) {
        val listener = listenerRef.get() ?: return
        listener.onCancel(di)
    }
}
