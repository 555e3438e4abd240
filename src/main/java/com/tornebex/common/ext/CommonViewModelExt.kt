/*
 * Creates a ViewModel lazily and, for a CommonViewModel on a PageStateView owner, forwards each
 * uiState value to one matching page call, so the page shows loading, error, empty or content on
 * its own.
 */
package com.tornebex.common.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ext.createViewModel
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.base.PageStateView
import com.welsalix.fly.integration.ViewModelProviderFactory
import state.UiState

/**
 * 懒加载创建 ViewModel，支持通过 ViewModelProviderFactory 传入构造参数；
 * 若 ViewModel 为 [CommonViewModel] 且宿主为 [PageStateView]，则监听页面状态。
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.lazyViewModel(vararg arguments: Any?): Lazy<VM> {
    return lazy {
        // Runs only on the first read of the Lazy; the vararg arguments go into
        // ViewModelProviderFactory, and the observer below is attached at that same moment, once.
        this@lazyViewModel.createViewModel(VM::class.java, ViewModelProviderFactory(*arguments))
            .apply {
                if (this is CommonViewModel) {
                    if (this@lazyViewModel is PageStateView) {
                        // The observer lives as long as the owner's lifecycle; the cast requires
                        // the PageStateView to also be a LifecycleOwner.
                        uiState.observe((this@lazyViewModel as LifecycleOwner), object : Observer<UiState> {
                            override fun onChanged(value: UiState) {
                                dispatchState(value)
                            }

                            // NoNetwork reuses showError, and Complete and Dismiss both just hide
                            // loading.
                            private fun dispatchState(state: UiState) {
                                val pageState = this@lazyViewModel as PageStateView
                                // Each state maps to exactly one PageStateView call.
                                when (state) {
                                    is UiState.Success<*> -> pageState.showSuccess()

                                    is UiState.Error -> pageState.showError()
                                    is UiState.Loading -> pageState.showLoading()
                                    is UiState.Empty -> pageState.showEmpty()
                                    is UiState.NoNetwork -> pageState.showError()
                                    is UiState.Complete -> pageState.hideLoading()
                                    is UiState.Dismiss -> pageState.hideLoading()
                                    is UiState.ShowToast -> pageState.showToast(state.message)
                                }
                            }
                        })
                    }
                }
            }
    }
}
