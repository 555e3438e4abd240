package com.welsalix.fly.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * 弹窗内容与回调
 */
interface DialogCallback {
    @LayoutRes
    fun getLayoutId(): Int

    @StyleRes
    fun getStyleId(): Int

    fun initView(dialog: BaseFlyDialogFragment, contentView: View)

    fun onDismiss(dialog: BaseFlyDialogFragment) {
    }
}

/**
 * 由 [DialogCallback] 描述的 DialogFragment，先 [setupDialog] 再 [showDialog]
 */
open class BaseFlyDialogFragment : DialogFragment() {

    private var hostActivity: FragmentActivity? = null
    private var callback: DialogCallback? = null

    /**
     * 设置宿主与回调，返回自身
     */
    fun setupDialog(context: Context, callback: DialogCallback): BaseFlyDialogFragment {
        this.hostActivity = context as? FragmentActivity
        this.callback = callback
        return this
    }

    internal fun show(): Boolean {
        val activity = hostActivity ?: return false
        if (activity.isFinishing || activity.isDestroyed) return false
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return false
        show(fragmentManager, javaClass.simpleName)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is not kept across re-creation, so a restored copy just closes.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val styleId = callback?.getStyleId() ?: 0
        return AppCompatDialog(requireContext(), styleId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = callback?.getLayoutId() ?: return null
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.initView(this, view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss(this)
    }
}

/**
 * 显示弹窗
 */
fun showDialog(dialog: BaseFlyDialogFragment?) {
    dialog?.show()
}

/**
 * 关闭弹窗
 */
fun dismissDialog(dialog: BaseFlyDialogFragment?) {
    dialog ?: return
    if (dialog.isAdded) dialog.dismissAllowingStateLoss()
}
