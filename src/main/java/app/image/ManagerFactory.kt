/*
 * Gives Glide a connectivity monitor whose lifecycle methods do nothing, so the context and
 * listener passed to build are dropped. A companion reports whether the device brand is Huawei or
 * Honor.
 */
package app.image

import android.content.Context
import android.os.Build
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.manager.ConnectivityMonitorFactory
import java.util.Locale

/**
 * ConnectivityMonitorFactory that always returns an app.image.NoOpLifecycle.
 */
class ManagerFactory : ConnectivityMonitorFactory {
    override fun build(
        context: Context,
        listener: ConnectivityMonitor.ConnectivityListener,
    ): ConnectivityMonitor {
        return NoOpLifecycle()
    }

    companion object DeviceQuirks {
        val isHuawei: Boolean
            get() {
                val brand = Build.BRAND.lowercase(Locale.ROOT)
                // Matches substrings of the lowercased brand, so "HUAWEI" matches. Locale.ROOT
                // keeps the lowercasing independent of the device language.
                return brand.contains("huawei") || brand.contains("honor")
            }
        /**
         * True only for those brands below API 23.
         */
        val isHuaweiLegacy: Boolean
            get() = isHuawei && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    }
}
