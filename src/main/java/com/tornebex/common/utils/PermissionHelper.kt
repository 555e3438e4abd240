/*
 * Wraps XXPermissions so a caller can request permissions and get one combined result, with an
 * optional explain dialog and settings redirect. The caller gets a Builder from builder(owner),
 * adds permissions and optional hooks, then calls request. The granted and denied lists and flags
 * from XXPermissions' callbacks are gathered locally and reported once through requestCallback. If
 * the explain hook returns true and not everything was granted, PermissionDialog is shown.
 * Confirming it either requests again or opens the permission settings page. PermissionCallbacks
 * only stores optional result lambdas.
 */
package com.tornebex.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tornebex.common.ext.getContext
import com.tornebex.common.utils.permissions.PermissionCache
import com.tornebex.common.utils.permissions.PermissionDialog
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.welsalix.fly.integration.gson.GsonFactory

class PermissionHelper {

    companion object {
        const val REQUEST_CODE = 0x00000401

        /**
         * 检查是否已授予指定权限
         */
        fun hasPermissions(vararg permission: String): Boolean {
            // Uses the application context from Utils.getApp(), so no Activity is needed, and
            // checks all passed permissions together.
            return XXPermissions.isGranted(Utils.getApp(), permission)
        }

        fun builder(owner: LifecycleOwner): Builder {
            return Builder(owner)
        }
    }

    /**
     * The hooks and the permission list live on the Builder and survive repeated request calls.
     * This includes the re-request started from the dialog.
     */
    class Builder(private val owner: LifecycleOwner) {

        /**
         * 拒绝权限后提示用户手动授予权限
         */
        private var explainRequestReason: (() -> Boolean)? = null

        /**
         * 拒绝权限并勾选不再询问后提示用户手动授予权限
         */
        private var forwardToSettings: (() -> Boolean)? = null

        /**
         * Filled only by addPermissions. Duplicates are kept as added.
         */
        private val permissionList by lazy {
            mutableListOf<String>()
        }

        /**
         * 拒绝权限后提示用户手动授予权限
         *
         * 返回true时由内部显示PermissionDialog，未设置时默认不显示；
         * 否则权限被拒绝后，由外部处理相关功能点
         */
        fun setExplainRequestReason(onExplainRequestReason: () -> Boolean) = apply {
            this.explainRequestReason = onExplainRequestReason
        }

        /**
         * 拒绝权限并勾选不再询问后跳转到对应权限申请界面
         *
         * 返回true时跳转到应用特定的权限管理页面，未设置时默认不跳转
         */
        fun setForwardToSettings(onForwardToSettings: () -> Boolean) = apply {
            this.forwardToSettings = onForwardToSettings
        }

        fun addPermissions(vararg permission: String) = apply {
            permissionList.addAll(permission)
        }

        fun request(
                requestCallback: (
                        granted: List<String>,
                        denied: List<String>,
                        isAllGranted: Boolean,
                        doNotAskAgain: Boolean
                ) -> Unit
        ) {
            // These lists and flags are local to one request call, so a re-request from the dialog
            // starts with empty lists and false flags.
            val grantedList = mutableListOf<String>()
            val deniedList = mutableListOf<String>()
            var isAllGranted = false
            var isDeniedNever = false
            // 部分授予时会先后回调 onGranted 与 onDenied，首次不完整的回调跳过
            var isFirstResult = true

            // Without a context, the method returns silently and requestCallback is never called.
            val context = owner.getContext() ?: return

            // A Gson round trip yields a separate list. If serialization gives null or parsing
            // throws, the method falls back to permissionList itself.
            val json = GsonFactory.toJson(permissionList)
            val copyList: List<String>? = if (json != null) {
                try {
                    GsonFactory.gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val requestList = copyList ?: permissionList
            PermissionCache.save(requestList)

            // Example: 3 permissions requested, 1 granted and 2 denied. onGranted arrives with 1
            // entry, and since 1 != 3 on the first result it is skipped. onDenied then brings 2
            // entries and reports granted [1], denied [2]. If all 3 are granted, the first result
            // has 3 entries and is reported at once.
            fun onPermissionResult(permissions: List<String>) {
                if (isFirstResult && permissions.size != requestList.size) {
                    isFirstResult = false
                    return
                }
                requestCallback(grantedList, deniedList, isAllGranted, isDeniedNever)
                // The explain hook is invoked after every reported result, even when all were
                // granted. The dialog depends on both isAllGranted and the hook's answer.
                val isExplain = explainRequestReason?.invoke() ?: false
                if (!isAllGranted && isExplain) {
                    // The dialog's confirm action reuses this Builder, so a re-request asks for
                    // the same permissions and reports to the same requestCallback.
                    PermissionDialog.show(context, deniedList) {
                        if (!isDeniedNever) {
                            // 未勾选不再询问，重新申请权限
                            request(requestCallback)
                        } else {
                            // 拒绝权限并勾选不再询问后跳转到对应权限申请界面
                            val isForwardToSettings = forwardToSettings?.invoke() ?: false
                            if (isForwardToSettings) {
                                // Only Activity or Fragment owners can open the settings page. Any
                                // other LifecycleOwner results in nothing happening.
                                when (owner) {
                                    is Activity -> {
                                        XXPermissions.startPermissionActivity(owner, deniedList)
                                    }
                                    is Fragment -> {
                                        XXPermissions.startPermissionActivity(owner, deniedList)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            XXPermissions.with(context)
                    .permission(permissionList)
                    .request(object : OnPermissionCallback {
                        // Granted permissions are appended and the allGranted flag is overwritten
                        // before the shared result handler runs.
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            grantedList.addAll(permissions)
                            isAllGranted = allGranted
                            onPermissionResult(permissions)
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // The doNotAskAgain flag from this call decides later whether
                            // confirming the dialog re-requests or goes to settings.
                            deniedList.addAll(permissions)
                            isDeniedNever = doNotAskAgain
                            onPermissionResult(permissions)
                        }
                    })
        }
    }

    /**
     * Holds optional result and dialog-button lambdas. Each setter method only stores its lambda
     * in the same-named property, so assigning the property directly has the same effect.
     */
    class PermissionCallbacks {

        var onResult: ((
                granted: List<String>,
                denied: List<String>,
                isAllGranted: Boolean,
                doNotAskAgain: Boolean
        ) -> Boolean)? = null

        /**
         * 显示申请权限对话框后点确认的回调
         */
        var onDeniedAskPositive: ((permissions: List<String>?, doNotAskAgain: Boolean) -> Boolean)? = null

        /**
         * 显示申请权限对话框后点取消的回调
         */
        var onDeniedAskNegative: ((permissions: List<String>?, doNotAskAgain: Boolean) -> Unit)? = null

        fun onDeniedAskNegative(onDeniedAskNegative: (permissions: List<String>?, doNotAskAgain: Boolean) -> Unit) {
            this.onDeniedAskNegative = onDeniedAskNegative
        }

        fun onDeniedAskPositive(onDeniedAskPositive: (permissions: List<String>?, doNotAskAgain: Boolean) -> Boolean) {
            this.onDeniedAskPositive = onDeniedAskPositive
        }

        fun onResult(
                onResult: (
                        granted: List<String>,
                        denied: List<String>,
                        isAllGranted: Boolean,
                        doNotAskAgain: Boolean
                ) -> Boolean
        ) {
            this.onResult = onResult
        }
    }
}
