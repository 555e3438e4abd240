/*
 * Callback that receives the path of a file the user picked.
 */
package listener

/**
 * 文件选择回调
 */
interface FileSelectListener {
    fun onFilePicked(filePath: String)
}
