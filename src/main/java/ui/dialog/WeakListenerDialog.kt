/*
 * A Dialog that wraps each dismiss, show and cancel listener in a weak forwarder before handing it
 * to the base class. Callers must keep their own reference, or the listener may stop firing.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

class WeakListenerDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Passing null still installs a wrapper, which then ignores every event.
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(WeakShowListener(listener))
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(WeakCancelListener(listener))
    }
}
