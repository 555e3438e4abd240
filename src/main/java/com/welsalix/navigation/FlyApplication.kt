/*
 * Gives the whole application a single ViewModelStore, created on first request and returned
 * unchanged on every later call.
 */
package com.welsalix.navigation

import android.app.Application
import androidx.lifecycle.ViewModelStore
import com.welsalix.navigation.delegate.IFlyViewModel

open class FlyApplication : Application(), IFlyViewModel {
    private val appViewModelStore = lazy { ViewModelStore() }

    override fun getAppViewModelStore(): ViewModelStore {
        return appViewModelStore.value
    }
}
