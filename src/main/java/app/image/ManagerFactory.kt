package app.image

import android.content.Context
import android.os.Build
import j0.c_2
import j0.d_2
import java.util.Locale

/**
 * j0.d_2 that always returns an app.image.NoOpLifecycle.
 */
class ManagerFactory : d_2 {
    /**
     * The listener is ignored and the returned object has no behaviour.
     */
    override fun a(context: Context, listener: c_2.a_2): c_2 {
        return NoOpLifecycle()
    }

    companion object DeviceQuirks {
        val isHuawei: Boolean
            get() {
                // Locale.ROOT keeps lowercasing the same in every device locale, so "HUAWEI" still
                // matches.
                val brand = Build.BRAND.lowercase(Locale.ROOT)
                return brand.contains("huawei") || brand.contains("honor")
            }
        /**
         * True only for these brands below API 23.
         */
        val isHuaweiLegacy: Boolean
            get() = isHuawei && Build.VERSION.SDK_INT < 23
    }
}
