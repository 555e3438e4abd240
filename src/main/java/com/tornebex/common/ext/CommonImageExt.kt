/*
 * Extension helpers for images: they draw a view into a bitmap, clear image caches once per
 * version change, fetch bitmaps, drawables, files or GIFs through Glide, load into ImageViews,
 * load drawable resources off the main thread with a memory cache, and write a bitmap out as JPEG.
 * Each Glide getter builds a GlideCallback from the caller's lambda and wraps it in a
 * GlideListener. It then starts the request on the main thread, and results arrive only through
 * that listener. loadImage takes a different route, through ImageConfigImpl and ImageLoader.
 */
package com.tornebex.common.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import callback.GlideCallback
import callback.GlideListener
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.AppPrefs
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.welsalix.fly.http.imageloader.ImageContextWrap
import com.welsalix.fly.http.imageloader.ImageLoader
import com.welsalix.fly.http.imageloader.getImgCtxWrap
import com.welsalix.fly.imageloader.glide.ImageConfigImpl
import com.welsalix.fly.imageloader.glide.GlideRequests
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.math.max
import utils.FileHelper
import thread.runOnMainThread

/**
 * View转Bitmap
 *
 * @param isExactly 是否压缩满屏，默认是精准压缩满屏
 */
fun View.viewToBitmap(isExactly: Boolean = true): Bitmap? {
    // The width is always forced to exactly the screen width, whatever the view asks for.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(
        appScreenWidth,
        View.MeasureSpec.EXACTLY
    )
    // In non-exact mode the height cap is at least 10000 pixels. For example, a 2400-pixel screen
    // gives max(10000, 2400) = 10000, so with AT_MOST the view can grow to its content height up
    // to that bound.
    val heightMaxSpec = if (isExactly) {
        //压缩为屏幕高度
        appScreenHeight
    } else {
        //压缩为内容高度
        max(10000, appScreenHeight)
    }
    // 指定为 EXACTLY 模式,会填充满屏幕
    val heightSpec = View.MeasureSpec.makeMeasureSpec(
        heightMaxSpec,
        if (isExactly) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
    )
    // measure and layout must run before createBitmap, because measuredWidth and measuredHeight
    // only get their values from measure.
    measure(widthSpec, heightSpec)
    // 进行布局
    layout(0, 0, measuredWidth, measuredHeight)
    // 创建相应大小的bitmap
    val b = Bitmap.createBitmap(
        measuredWidth,
        measuredHeight,
        Bitmap.Config.RGB_565
    )
    b?.let {
        // RGB_565 has no alpha channel, so the canvas is filled white first and any transparent
        // parts of the view come out white rather than black.
        val c = Canvas(b)
        //设置画布白色背景
        c.drawColor(Color.WHITE)
        draw(c)
    }
    return b
}

/**
 * 版本号改变时清除缓存图片
 */
fun clearCache(block: () -> Unit = {}) {
    // The new version name is saved before the caches are cleared, so the clear and the block run
    // only on the first call after a version change.
    if (CommonConfig.versionName != AppPrefs.getLastVersionName()) {
        //清除被第三方库缓存起来的图片
        AppPrefs.setLastVersionName(CommonConfig.versionName)
        clearImage()

        block.invoke()
    }
}

/**
 * 清除图片缓存
 */
fun clearImage(imgCtxWrap: ImageContextWrap = Utils.getApp().getImgCtxWrap()) {
    // A null model combined with both clear flags builds a config that only clears the memory and
    // disk caches and loads nothing. By default it is built against the application context
    // wrapper.
    val config = ImageConfigImpl.builder
        .model(null)
        .clearMemory()
        .clearDiskCache()
        .build()

    ImageLoader.clear(imgCtxWrap, config)
}

/**
 * 使用 Glide 获取 Bitmap
 */
fun Any.getBitmap(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<Bitmap>.() -> Unit = {},
    glideCallback: GlideCallback<Bitmap>.() -> Unit = {},
) {
    // If no request manager can be obtained, the function returns quietly and the callback is
    // never invoked.
    val glideRequest = GlideRequests.with(imgCtxWrap) ?: return
    // The callback is assembled on the calling thread, before the work moves to the main thread.
    val callback = GlideCallback<Bitmap>().apply(glideCallback)

    runOnMainThread {
        // Outside apply, `this` is the receiver of getBitmap, so that object is what gets passed
        // to load.
        glideRequest
            .asBitmap()
            .apply {
                // The caller's block configures the builder before load, so its options apply to
                // this request.
                block.invoke(this)
            }
            .load(this)
            .listener(GlideListener(callback))
            .let {
                // Only a zero width or height skips submit. The Int.MIN_VALUE defaults are still
                // passed to submit.
                if (width != 0 && height != 0) {
                    // The future returned by submit is discarded, so results are delivered only
                    // through the GlideListener.
                    it.submit(width, height)
                }
            }
    }
}

/**
 * 使用 Glide 获取 Drawable
 */
fun Any.getDrawable(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<Drawable>.() -> Unit = {},
    glideCallback: GlideCallback<Drawable>.() -> Unit = {},
) {
    val glideRequest = GlideRequests.with(imgCtxWrap) ?: return
    val callback = GlideCallback<Drawable>().apply(glideCallback)

    runOnMainThread {
        // This follows the same flow as getBitmap, but decodes to a Drawable.
        glideRequest
            .asDrawable()
            .apply {
                block.invoke(this)
            }
            .load(this)
            .listener(GlideListener(callback))
            .let {
                if (width != 0 && height != 0) {
                    it.submit(width, height)
                }
            }
    }
}

/**
 * 使用 Glide 获取 File
 */
fun Any.getFile(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<File>.() -> Unit = {},
    glideCallback: GlideCallback<File>.() -> Unit = {},
) {
    val glideRequest = GlideRequests.with(imgCtxWrap) ?: return
    val callback = GlideCallback<File>().apply(glideCallback)

    runOnMainThread {
        // This follows the same flow as getBitmap, but resolves to the cached or downloaded File.
        glideRequest
            .asFile()
            .apply {
                block.invoke(this)
            }
            .load(this)
            .listener(GlideListener(callback))
            .let {
                if (width != 0 && height != 0) {
                    it.submit(width, height)
                }
            }
    }
}

/**
 * 使用 Glide 获取 Gif
 */
fun Any.getGif(
    imgCtxWrap: ImageContextWrap,
    width: Int = Int.MIN_VALUE,
    height: Int = Int.MIN_VALUE,
    block: RequestBuilder<GifDrawable>.() -> Unit = {},
    glideCallback: GlideCallback<GifDrawable>.() -> Unit = {},
) {
    val glideRequest = GlideRequests.with(imgCtxWrap) ?: return
    val callback = GlideCallback<GifDrawable>().apply(glideCallback)

    runOnMainThread {
        // This follows the same flow as getBitmap, but decodes to an animated GifDrawable.
        glideRequest
            .asGif()
            .apply {
                block.invoke(this)
            }
            .load(this)
            .listener(GlideListener(callback))
            .let {
                if (width != 0 && height != 0) {
                    it.submit(width, height)
                }
            }
    }
}

/**
 * 使用 Glide 加载图片
 */
fun ImageView.loadImage(
    model: Any?,
    imgCtxWrap: ImageContextWrap = getImgCtxWrap(),
    glideCallback: GlideCallback<Drawable>.() -> Unit = {},
) {
    // The callback's options block is applied to the config builder before the listener and target
    // view are set.
    val glide = GlideCallback<Drawable>().apply(glideCallback)

    ImageConfigImpl.builder
        .model(model)
        .apply { glide.optionsBlock?.invoke(this) }
        .listener(GlideListener(glide))
        .imageView(this)
        .build()
        .let {
            ImageLoader.loadImage(imgCtxWrap, it)
        }
}

/**
 * 使用 Glide 加载圆形图片
 */
fun ImageView.loadCircleImage(
    model: Any?,
    callback: GlideCallback<Drawable>.() -> Unit = {}
) = loadImage(model, glideCallback = {
    callback.invoke(this)
    options {
        circleCrop()
        centerCrop()
        // The caller's callback runs again on a fresh GlideCallback so that its own options are
        // applied after circleCrop() and centerCrop(), inside this one options block.
        GlideCallback<Drawable>()
            .apply(callback)
            .let { glide -> glide.optionsBlock?.invoke(this) }
    }
})

/**
 * 加载本地图片(使用内存缓存)
 */
fun ImageView.loadDrawableRes(@DrawableRes resId: Int) {
    // A weak reference keeps the background task from holding the view alive. If the view is
    // collected, the drawable is still cached.
    val viewRef = WeakReference(this)

    class LoadDrawableResult(
        val drawable: Drawable? = null,
        val cacheable: Boolean = false
    )

    class DrawableLoadTask : ThreadUtils.SimpleTask<LoadDrawableResult>() {

        override fun doInBackground(): LoadDrawableResult {
            //缓存
            var drawable: Drawable? = CacheMemoryStaticUtils.get(resId.toString())
            // The cache key is the resource id as a string. A cache hit is marked non-cacheable so
            // it isn't put again.
            if (drawable != null) {
                return LoadDrawableResult(drawable)
            }
            //从资源加载
            drawable = ContextCompat.getDrawable(Utils.getApp(), resId)
            // ContextCompat.getDrawable can return null, and onSuccess then does nothing.
            return LoadDrawableResult(drawable, true)
        }

        override fun onSuccess(result: LoadDrawableResult) {
            val drawable = result.drawable
            //加在View
            drawable?.let {
                // If the view is gone, the drawable is not shown but is still stored in the cache
                // below.
                viewRef.get()?.run {
                    setImageDrawable(it)
                }
                //添加至缓存
                if (result.cacheable) {
                    // Only drawables freshly loaded from resources are added to the memory cache.
                    CacheMemoryStaticUtils.put(resId.toString(), it)
                }
            }
        }
    }

    // The task runs on the IO pool, and onSuccess is delivered back on the main thread.
    ThreadUtils.executeByIo(DrawableLoadTask())
}

/**
 * 保存Bitmap到指定文件夹
 *
 * @param fileDirName 图片文件夹
 * @param fileName    图片名
 * @param quality     图片质量，0-100。0 代表压缩到最小；100 表示不压缩
 * @return 文件路径（如果失败，返回null）
 */
fun Bitmap.saveBitmap(
    fileDirName: String = "SaveImg",
    fileName: String = "img.jpg",
    quality: Int = 80
): String? {
    return try {
        // FileHelper resolves the target file from the folder and file names.
        FileHelper.getFile(fileDirName, fileName)
            .also { file ->
                if (FileUtils.createOrExistsFile(file)) {
                    val out = FileOutputStream(file)
                    val bos = BufferedOutputStream(out)
                    try {
                        // The output is always JPEG at the given quality, whatever extension
                        // fileName has. The default quality is 80.
                        this.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                        out.flush()
                        bos.flush()
                    } finally {
                        // Both streams are closed in finally, even if compress or flush throws.
                        CloseUtils.closeIO(bos, out)
                    }
                    // This non-local return exits saveBitmap with the file path directly from
                    // inside the also block.
                    return file.path
                }
            }
        // This is reached only when the file could not be created.
        null
    } catch (throwable: Throwable) {
        // Any exception, such as an IO error while writing, makes the function return null.
        null
    }
}
