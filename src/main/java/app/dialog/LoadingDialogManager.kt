/*
 * Tracks shown loading dialogs in one shared list and shows them either at once or after a delay
 * posted through HandlerHost. showDelayed skips when a dialog is already tracked, builds a
 * LoadingDialog on the live top activity when none is passed, and makes any dismissal dismiss
 * every tracked dialog. The pending flag marks a posted show, which flushPending cancels through
 * removeAllCallbacks.
 */
package app.dialog

import handler.HandlerHost
import com.blankj.utilcode.util.ActivityUtils
import com.welsalix.fly.base.dialog.BaseFlyDialog

object LoadingDialogManager : HandlerHost {

    private var pending = false
    private val dialogs = arrayListOf<BaseFlyDialog>()

    fun dismissAll() {
        flushPending()
        if (dialogs.isEmpty()) return
        val iterator = dialogs.iterator()
        while (iterator.hasNext()) {
            iterator.next().dismissSafely()
        }
        dialogs.clear()
    }

    fun flushPending() {
        if (pending) {
            removeAllCallbacks()
            pending = false
        }
    }

    fun show(dialog: BaseFlyDialog) {
        val activity = dialog.activity
        // If the activity is not alive, nothing is shown and every tracked dialog is
        // dismissed.
        if (!ActivityUtils.isActivityAlive(activity)) {
            dismissAll()
            return
        }
        dialogs.add(dialog)
        dialog.showSafely()
    }

    fun showDelayed(
        delayMillis: Long = 0L,
        loadingDialog: BaseFlyDialog? = null,
    ) {
        // Returns while any dialog is tracked, so loading dialogs never stack.
        if (hasDialogs()) return
        if (delayMillis <= 0L) {
            flushPending()
        }

        var dialog = loadingDialog
        if (loadingDialog == null) {
            val activity = ActivityUtils.getTopActivity()
            if (ActivityUtils.isActivityAlive(activity)) {
                dialog = activity?.let { LoadingDialog(it) }
            }
        }
        if (dialog == null) return
        dialog.setOnDismissListener { dismissAll() }

        if (delayMillis <= 0L) {
            show(dialog)
        } else if (!pending) {
            pending = true
            postDelayed({ show(dialog) }, delayMillis)
        }
    }

    fun hasDialogs(): Boolean {
        return dialogs.isNotEmpty()
    }
}
