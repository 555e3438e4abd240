/*
 * Makes an implementer a ViewModelStoreOwner backed by the app-level store, so ViewModels from
 * getViewModelProvider are shared with any other provider built on that owner.
 */
package com.welsalix.navigation.delegate

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

interface IFlyViewModel : ViewModelStoreOwner {
    /**
     * 获取 Application 级别的 ViewModelStore，提供给 APP 级别的 ViewModel
     */
    fun getAppViewModelStore(): ViewModelStore

    override val viewModelStore: ViewModelStore
        get() = getAppViewModelStore()

    fun getViewModelProvider(): ViewModelProvider = ViewModelProvider(this)
}
