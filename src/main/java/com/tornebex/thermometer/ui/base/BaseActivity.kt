/*
 * Gives every activity built on CommonActivity a lazily resolved SharedViewModel. The model is not
 * created from the activity's own store. It is fetched from the provider that the Application
 * exposes through IFlyViewModel, so its lifetime follows that provider rather than this screen.
 * The lookup runs once, on first access of sharedViewModel, and it throws if the Application lacks
 * that interface.
 */
package com.tornebex.thermometer.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tornebex.common.ui.activities.CommonActivity
import com.tornebex.thermometer.bridge.callback.SharedViewModel
import com.welsalix.navigation.delegate.IFlyViewModel

abstract class BaseActivity : CommonActivity() {

    /** 应用级作用域的 SharedViewModel，由实现 IFlyViewModel 的 Application 提供 */
    val sharedViewModel: SharedViewModel by lazy {
        // The owner is checked by type to pick where the Application comes from; an owner of
        // neither type fails with an IllegalStateException naming its class.
        val owner: LifecycleOwner = this
        when (owner) {
            is Fragment -> {
                val application = owner.requireActivity().application
                (application as? IFlyViewModel)?.getViewModelProvider()
                    ?.get(SharedViewModel::class.java)
                    ?: error("$application must impl IFlyViewModel!")
            }
            is AppCompatActivity -> {
                // The as? cast yields null when the Application does not implement IFlyViewModel,
                // which falls through to error() and throws on first access.
                val application = owner.application
                (application as? IFlyViewModel)?.getViewModelProvider()
                    ?.get(SharedViewModel::class.java)
                    ?: error("$application must impl IFlyViewModel!")
            }
            else -> error("${owner.javaClass.simpleName} must be Fragment or AppCompatActivity!")
        }
    }
}
