package callback

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 绑定 [GlideCallback] 的请求监听；[GlideCallback] 只带加载配置，
 * 因此两个回调都返回 false，交由 Glide 按默认方式处理结果
 */
class GlideListener<T : Any>(val callback: GlideCallback<T>) : RequestListener<T> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false
}
