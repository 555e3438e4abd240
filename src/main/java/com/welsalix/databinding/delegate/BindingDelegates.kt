package com.welsalix.databinding.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 获取 View 上已绑定的 DataBinding，未绑定时按布局 tag 绑定；布局不是 DataBinding 布局时为 null
 */
fun <T : ViewDataBinding> View.getBinding(): T? {
    return DataBindingUtil.getBinding(this) ?: DataBindingUtil.bind(this)
}

/**
 * 以 Application 的 LayoutInflater 加载布局 id 对应的 DataBinding，不挂到任何父布局
 */
fun <T : ViewDataBinding> @receiver:LayoutRes Int.inflateBinding(): T? {
    return DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), this, null, false)
}

/**
 * Fragment 页面视图的 DataBinding（视图由 BaseFlyFragment 按 DataBindingConfig 创建）。
 * 每个新视图取一次绑定，[block] 随之执行一次。
 */
fun <T : ViewDataBinding> dataBinding(block: (T) -> Unit = {}): ReadOnlyProperty<Fragment, T> =
    FragmentBindingDelegate(block)

/**
 * Activity 内容视图的 DataBinding（内容由 BaseFlyActivity 按 DataBindingConfig 设置），首次读取时取得
 */
fun <T : ViewDataBinding> viewBindings(block: (T) -> Unit = {}): ReadOnlyProperty<Activity, T> =
    ActivityBindingDelegate(block)

private class FragmentBindingDelegate<T : ViewDataBinding>(
    private val block: (T) -> Unit
) : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val root = thisRef.requireView()
        val current = binding
        if (current != null && view === root) return current
        val newBinding = root.getBinding<T>()
            ?: throw IllegalStateException("${thisRef.javaClass.simpleName}: no DataBinding for its view")
        view = root
        binding = newBinding
        block(newBinding)
        return newBinding
    }
}

private class ActivityBindingDelegate<T : ViewDataBinding>(
    private val block: (T) -> Unit
) : ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        val content = thisRef.findViewById<ViewGroup>(android.R.id.content)
        val root = content?.getChildAt(0)
            ?: throw IllegalStateException("${thisRef.javaClass.simpleName}: no content view")
        val newBinding = root.getBinding<T>()
            ?: throw IllegalStateException("${thisRef.javaClass.simpleName}: no DataBinding for its content")
        binding = newBinding
        block(newBinding)
        return newBinding
    }
}
