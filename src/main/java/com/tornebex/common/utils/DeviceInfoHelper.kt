package com.tornebex.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.location.LocationManager
import com.blankj.utilcode.util.PhoneUtils
import appcontext.AppContextHolder
import java.util.Locale

/**
 * 设备信息助手类.
 * 
 */
object DeviceInfoHelper {
    
    /**
     * 判断是否为鸿蒙系统.
     * @return Boolean 是否为鸿蒙系统
     */
    fun isHarmonyOs(): Boolean {
        // Any failure, such as a missing class or method or an invocation error, gives false.
        return runCatching {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // getOsBrand is called as a static method. A null result counts as an empty brand and
            // gives false.
            val osBrand =
                buildExClass.getMethod("getOsBrand").invoke(buildExClass)?.toString() ?: ""
            "harmony" == osBrand.lowercase(Locale.getDefault())
        }.getOrDefault(false)
    }

    /**
     * 获取设备序列号.
     * @return String 设备序列号
     */
    @SuppressLint("MissingPermission")
    fun getSerialNumber(): String {
        // Without READ_PHONE_STATE, getSerial() is not called and an empty string is returned. A null
        // result also becomes empty.
        return if (PermissionHelper.hasPermissions(Manifest.permission.READ_PHONE_STATE)) {
            PhoneUtils.getSerial().orEmpty()
        } else {
            ""
        }
    }

    /**
     * 检查GPS是否已开启.
     * @return Boolean GPS是否已开启
     */
    fun isGpsEnabled(): Boolean {
        // Gives false when no LocationManager is available.
        return AppContextHolder.getLocationManager()?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }
}
