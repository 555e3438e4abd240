package app.dialog

import android.content.Context
import android.view.View
import android.view.Window
import com.welsalix.fly.R
import com.welsalix.fly.base.dialog.BaseFlyDialog

/**
 * Open, so subclasses can pass another theme.
 */
open class LoadingDialog(
    context: Context,
    themeResId: Int = R.style.FlyLoadingDialogStyle,
) : BaseFlyDialog(context, themeResId) {

    // Layout of the dialog content
    override fun getLayoutId(): Int {
        return R.layout.fly_dialog_loading
    }

    // Window setup: not cancelable by outside touch, with a light dim
    override fun setupWindow(window: Window?) {
        setCanceledOnTouchOutside(false)
        // 0.1 leaves the screen behind nearly fully visible; a null window skips dimming.
        window?.setDimAmount(0.1f)
    }

    // No views to bind
    override fun bindView(dialog: BaseFlyDialog, contentView: View) {
    }
}
