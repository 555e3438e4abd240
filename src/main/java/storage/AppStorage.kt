/*
 * One eager instance resolving the app's internal files directory through utilcode's Application
 * on each call.
 */
package storage

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * 应用存储目录
 */
class AppStorage private constructor() {

    /** 应用私有根目录 */
    fun getRootDir(): File = Utils.getApp().filesDir

    companion object {
        private val instance = AppStorage()

        fun getInstance(): AppStorage = instance
    }
}
