/*
 * Builds a new bitmap with the two input bitmaps stacked one above the other; the inputs are only
 * read.
 */
package com.tornebex.thermometer.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/**
 * 拼接图片
 */
object BitmapMerger {

    /**
     * Stacks [bottom] under [top]. The result is as wide as the wider of the two; the narrower one
     * is left-aligned on white.
     */
    fun merge(top: Bitmap, bottom: Bitmap): Bitmap {
        // For example, a top of 100x40 and a bottom of 80x60 give 100x100, with a 20px white strip
        // to the right of the bottom.
        val result = Bitmap.createBitmap(
            maxOf(top.width, bottom.width),
            top.height + bottom.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(top, 0f, 0f, null)
        canvas.drawBitmap(bottom, 0f, top.height.toFloat(), null)
        return result
    }
}
