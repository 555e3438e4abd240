/*
 * Resolves named files in the app's own storage, preferring its external private directory.
 */
package utils

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * 应用私有目录下的文件
 */
object FileHelper {

    /**
     * 外部私有文件目录下 [dirName] 中的 [fileName]，无外部存储时使用内部文件目录；只返回路径，不创建文件
     */
    fun getFile(dirName: String, fileName: String): File {
        val app = Utils.getApp()
        // getExternalFilesDir gives null without shared storage; the directory then falls under
        // filesDir.
        val dir = app.getExternalFilesDir(dirName) ?: File(app.filesDir, dirName)
        return File(dir, fileName)
    }
}
