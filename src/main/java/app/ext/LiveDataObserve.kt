package app.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.welsalix.fly.callback.EventLiveData

/**
 * 在 [Fragment] 中直接调用，以监听 [LiveData] 或 [EventLiveData]
 *
 * @param onChanged 接收到数据后的回调
 */
fun <T> Fragment.observeFragment(
    data: LiveData<T>?,
    onChanged: (data: T) -> Unit
) {
    // EventLiveData is observed with the Fragment itself, other LiveData with the view lifecycle.
    val owner = if (data is EventLiveData<T>) this else this.viewLifecycleOwner
    data?.observe(owner) { onChanged.invoke(it) }
}

/**
 * 在 [AppCompatActivity] 中直接调用，以监听 [LiveData] 或 [EventLiveData]
 *
 * @param onChanged 接收到数据后的回调
 */
fun <T> AppCompatActivity.observeActivity(
    data: LiveData<T>?,
    onChanged: (data: T) -> Unit
) {
    data?.observe(this) { onChanged.invoke(it) }
}
