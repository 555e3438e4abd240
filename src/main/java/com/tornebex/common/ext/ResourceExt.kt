/*
 * Resolves resource ids into a bitmap, a string, a color, a drawable or a string array. Most
 * lookups go through the application context from Utils.getApp(). The top-level functions marked
 * with @JvmName simply forward to the extension forms.
 */
package com.tornebex.common.ext

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils

/**
 * 把资源文件转换成Bitmap
 * @param newWidth 新图片的宽，保持和原图一致请填写0
 * @param newHeight 新图片的高，保持和原图一致请填写0
 */
fun @receiver:DrawableRes Int.drawableToBitmap(newWidth: Int = 0, newHeight: Int = 0): Bitmap? {
    val bitmap = ImageUtils.getBitmap(this)
    // Scaling needs both sizes to be non-zero. For example, drawableToBitmap(200, 0) returns the
    // bitmap at its original size.
    if (newWidth != 0 && newHeight != 0) {
        return ImageUtils.scale(bitmap, newWidth, newHeight)
    }
    return bitmap
}

/**
 * 把资源文件转换成Bitmap，同 [Int.drawableToBitmap]
 */
@JvmName("drawableToBitmapOf")
fun drawableToBitmap(@DrawableRes res: Int, newWidth: Int = 0, newHeight: Int = 0): Bitmap? =
    res.drawableToBitmap(newWidth, newHeight)

/**
 * 通过资源ID获取字符串值
 */
fun @receiver:IntegerRes Int.getFormattedString(context: Context? = null, vararg formatArgs: Any): String =
    context?.run {
        // With a context, its getString is used. The variant without arguments is chosen when
        // formatArgs is empty.
        if (formatArgs.isNotEmpty()) getString(this@getFormattedString, *formatArgs)
        else getString(this@getFormattedString)
    } ?: run {
        // With a null context, the same lookup runs against the application context.
        if (formatArgs.isNotEmpty()) Utils.getApp().getString(this, *formatArgs)
        else Utils.getApp().getString(this)
    }

/**
 * 通过资源ID获取颜色
 */
fun @receiver:ColorRes Int.getColorFromRes() = ContextCompat.getColor(Utils.getApp(), this)

/**
 * 通过资源ID获取颜色，同 [Int.getColorFromRes]
 */
@JvmName("getColorFromResOf")
fun getColorFromRes(@ColorRes res: Int) = res.getColorFromRes()

/**
 * 通过资源ID获取Drawable
 */
fun @receiver:DrawableRes Int.getDrawableFromRes() = ContextCompat.getDrawable(Utils.getApp(), this)

/**
 * 通过资源ID获取String数组
 */
fun @receiver:ArrayRes Int.getStringArrayRes(): Array<String> = Utils.getApp().resources.getStringArray(this)
