package callback

import com.welsalix.fly.imageloader.glide.ImageConfigImpl

/**
 * Glide 加载配置：[options] 中的设置作用于本次加载的 [ImageConfigImpl.Builder]
 */
class GlideCallback<T> {

    var optionsBlock: (ImageConfigImpl.Builder.() -> Unit)? = null
        private set

    fun options(block: ImageConfigImpl.Builder.() -> Unit) {
        optionsBlock = block
    }
}
