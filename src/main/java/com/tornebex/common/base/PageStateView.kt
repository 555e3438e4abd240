package com.tornebex.common.base

import app.dialog.LoadingDialogManager

/**
 * 页面状态的展示：状态页（LoadSir 的加载中、空、错误、成功）、加载弹窗与 Toast。
 * CommonActivity 与 CommonFragment 实现其中的状态页与 Toast，其余按它们转交。
 */
interface PageStateView {

    fun showToast(msg: String?)

    /** 加载中状态页 */
    fun showLoading()

    fun showEmpty()

    fun showError()

    /** 内容（成功）状态页 */
    fun showSuccess()

    /** 加载弹窗；弹窗不显示文字，[message] 不使用 */
    fun showLoading(message: String?) {
        LoadingDialogManager.showDelayed()
    }

    fun hideLoading() {
        LoadingDialogManager.dismissAll()
    }
}
