/*
 * Keeps one device ID in AppPrefs and mirrors it to a file on shared storage. getDeviceId returns
 * the stored value, and fills it first when it is empty, either with a fresh UUID or through
 * syncDeviceId. syncDeviceId reconciles the prefs value with the file, and a non-blank file value
 * wins. The file is only reachable below Android Q with storage permission. Elsewhere the sync
 * sees no file and falls back to getUniqueDeviceId.
 */
package com.tornebex.common.utils

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.Permission
import extensions.ensureDir
import java.io.File
import java.util.UUID

object DeviceIdManager {
    const val devicesDirName = "devices"
    const val deviceFileSuffix = ".device"

    fun getDeviceId(isCreateNew: Boolean = false): String {
        return AppPrefs.getCalDeviceId().takeIf { !it.isNullOrBlank() } ?: run {
            if (isCreateNew) {
                generateDeviceId()
            } else {
                syncDeviceId()
            }
            // Returns an empty string when neither branch managed to store a value.
            AppPrefs.getCalDeviceId() ?: ""
        }
    }

    /**
     * 生成设备识别码.
     */
    fun generateDeviceId() {
        // The result is 32 hex characters: the 36-character UUID string with its four hyphens
        // removed.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        AppPrefs.setCalDeviceId(uuid)
    }

    /**
     * 同步设备识别码.
     */
    fun syncDeviceId() {
        // The fallback run block executes only when prefs hold no non-blank ID, because both let
        // branches produce a non-null result.
        AppPrefs.getCalDeviceId()?.takeIf { it.isNotBlank() }?.let { mmkvDeviceId ->
            val deviceIdBySd = readDeviceIdFromFile()
            LogUtils.dTag("devuser", "deviceIdBySd:$deviceIdBySd")
            if (deviceIdBySd.isNullOrBlank()) {
                // 如果读取出来为空，则将从本地读取出的设备识别码写入到文件中.
                writeDeviceIdToFile(mmkvDeviceId)
            } else if (deviceIdBySd != mmkvDeviceId) {
                // 比较从文件中读取出的设备识别码与从本地读取出的设备识别码是否一致，不一致则进行存储
                storeDeviceId(deviceIdBySd)
            }
        } ?: run {
            // With no stored ID, the file value comes first and getUniqueDeviceId() is used only when the file
            // gives nothing. Whichever value is used is both stored and written back.
            val deviceId = readDeviceIdFromFile().takeIf { !it.isNullOrBlank() }
                ?: DeviceUtils.getUniqueDeviceId()
            deviceId?.let {
                storeDeviceId(it)
                writeDeviceIdToFile(it)
            }
        }
    }

    /**
     * 存储设备识别码.
     * @param deviceId String
     */
    fun storeDeviceId(deviceId: String) {
        AppPrefs.setCalDeviceId(deviceId)
    }

    /**
     * 设备文件对象.
     */
    fun getDeviceFile(): File? {
        // On Q and later, or without storage permission, null makes reads return null and writes
        // return false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && PermissionHelper.hasPermissions(*Permission.Group.STORAGE)
        ) {
            // Prefers the SD card path and falls back to the app's external files dir when that
            // path is blank; the file sits in a devices subfolder.
            val dir = File(
                SDCardUtils.getSDCardPathByEnvironment().takeIf { !it.isNullOrBlank() }
                    ?: Utils.getApp().getExternalFilesDir(null)?.absolutePath,
                devicesDirName
            ).ensureDir()
            // The file is named by deviceFileSuffix alone, so its full name is .device.
            return File(dir, deviceFileSuffix).also {
                LogUtils.dTag("devuser", "z=============:${it.absolutePath}")
            }
        }
        return null
    }

    /**
     * 将设备识别码写入到文件中.
     */
    fun writeDeviceIdToFile(deviceId: String): Boolean {
        val deviceFile = getDeviceFile() ?: return false
        // The boolean feeds the log line and the caller; syncDeviceId ignores it.
        val result = FileIOUtils.writeFileFromString(deviceFile, deviceId)
        LogUtils.dTag("devuser", "设备标识码文件保存${if (result) "成功" else "失败"}~")
        return result
    }

    /**
     * 从文件中读取设备识别码.
     */
    fun readDeviceIdFromFile(): String? {
        val deviceFile = getDeviceFile() ?: return null
        // The content is returned untrimmed; callers treat a blank value as missing.
        return FileIOUtils.readFile2String(deviceFile)
    }
}
