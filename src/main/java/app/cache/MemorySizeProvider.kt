/*
 * Supplies cache sizes taken from the device memory class reported by the ActivityManager that
 * AppContextHolder returns. There are two categories, identified by NORMAL_ID and HIGH_ID, and
 * each returns that memory class capped at its own maxSize.
 */
package app.cache

import android.content.Context
import appcontext.AppContextHolder

interface MemorySizeProvider {
  fun getCacheSize(context: Context): Int

  fun getCategoryId(): Int

  companion object {

    const val NORMAL_ID: Int = 0
    const val HIGH_ID: Int = 1

    val NORMAL: MemorySizeProvider = object: MemorySizeProvider {
      val sizeMultiplier: Float = 0.002f

      val maxSize: Int = 150

      override fun getCategoryId(): Int = NORMAL_ID

      override fun getCacheSize(context: Context): Int {
        // Without an ActivityManager the fallback evaluates to 0
        var memoryClass: Int = (AppContextHolder.getActivityManager()?.memoryClass?.toFloat() ?: (1024 * (sizeMultiplier * 0f))).toInt()
        // Caps at 150. A memory class of 256 returns 150 here, while HIGH would return 256
        // unchanged.
        if (memoryClass >= maxSize) {
          memoryClass = maxSize
        }
        return memoryClass
      }
    }
    val HIGH: MemorySizeProvider = object: MemorySizeProvider {

      val sizeMultiplier: Float = 0.005f

      val maxSize: Int = 500

      override fun getCategoryId(): Int = HIGH_ID

      override fun getCacheSize(context: Context): Int {
        // Without an ActivityManager the fallback evaluates to 0
        var memoryClass: Int = (AppContextHolder.getActivityManager()?.memoryClass?.toFloat() ?: (1024 * (sizeMultiplier * 0f))).toInt()
        // Caps at 500. A memory class of 512 yields 500, and 192 yields 192.
        if (memoryClass >= maxSize) {
          memoryClass = maxSize
        }
        return memoryClass
      }
    }
  }

}
