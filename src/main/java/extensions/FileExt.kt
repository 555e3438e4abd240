/*
 * Returns the receiver either way, so calls can be chained; an existing path is left unchanged.
 */
package extensions

import java.io.File

/**
 * 确保目录存在（不存在时逐级创建），返回自身
 */
fun File.ensureDir(): File {
    if (!exists()) mkdirs()
    return this
}
