package appcontext

import android.app.ActivityManager
import android.content.Context
import android.location.LocationManager
import android.view.LayoutInflater
import com.blankj.utilcode.util.Utils

/**
 * 应用级 Context 及其常用系统服务
 */
object AppContextHolder {

    val context: Context
        get() = Utils.getApp()

    /** 基于 Application 的 LayoutInflater */
    val layoutInflater: LayoutInflater?
        get() = LayoutInflater.from(context)

    fun getActivityManager(): ActivityManager? =
        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    fun getLocationManager(): LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
}
