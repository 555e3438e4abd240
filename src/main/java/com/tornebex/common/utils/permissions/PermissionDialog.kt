/*
 * Shows a dialog naming the denied permissions, one per line.
 */
package com.tornebex.common.utils.permissions

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * 权限被拒后的说明弹窗：列出被拒的权限，点"去授权"回调 [onConfirm]，点"取消"只关闭
 */
object PermissionDialog {

    fun show(context: Context, deniedList: List<String>, onConfirm: () -> Unit) {
        // Each name keeps only the part after its last dot, so a fully qualified permission shows
        // its short constant name.
        val names = deniedList.joinToString("\n") { it.substringAfterLast('.') }
        AlertDialog.Builder(context)
            .setTitle("权限申请")
            .setMessage("以下权限未授予，相关功能将无法使用：\n$names")
            .setPositiveButton("去授权") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }
}
