package com.tornebex.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.UiState

/**
 * 请求类 ViewModel 的基类：页面状态经 [uiState] 交给实现了 [PageStateView] 的页面。
 * 请求回调在主线程，状态直接设置。
 */
open class CommonViewModel : ViewModel() {

    val uiState: MutableLiveData<UiState> by lazy { MutableLiveData() }

    fun showMessage(msg: String?) {
        uiState.value = UiState.ShowToast(msg.orEmpty())
    }

    /** 请求失败：错误状态页 */
    fun onRequestFailed() {
        uiState.value = UiState.Error()
    }

    /** 请求成功：内容状态页 */
    fun onRequestSucceeded() {
        uiState.value = UiState.Success(null)
    }
}
