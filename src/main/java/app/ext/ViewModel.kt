package app.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.welsalix.fly.integration.ViewModelProviderFactory

/**
 * 获取 [ViewModel]
 *
 * @param arguments 传递给 [ViewModel] 的实例化参数
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.getViewModelWithArgs(
    vararg arguments: Any
): VM {
    val factory = ViewModelProviderFactory(*arguments)
    return createViewModel(VM::class.java, factory)
}

/**
 * 获取 [ViewModel]
 *
 * @param VM [ViewModel] 实体
 * @param factory [ViewModelProvider.Factory] 实例
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.getViewModel(
    factory: ViewModelProvider.Factory
): VM {
    return createViewModel(VM::class.java, factory)
}

/**
 * 创建 [ViewModel]
 *
 * @param VM [ViewModel] 实体
 * @param clazz 要实例化的 [ViewModel] 的 class 值
 * @param factory 创建该 [ViewModel] 所使用的 Factory，默认为 [ViewModelProviderFactory]
 */
fun <VM : ViewModel> ViewModelStoreOwner.createViewModel(
    clazz: Class<VM>,
    factory: ViewModelProvider.Factory = ViewModelProviderFactory(),
): VM {
    return ViewModelProvider(this, factory)[clazz]
}
