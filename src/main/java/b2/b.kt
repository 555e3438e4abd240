package b2

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context

/**
 * Application 生命周期回调，由配置模块（[com.welsalix.fly.integration.a_2.a]）登记，
 * [com.welsalix.fly.base.BaseFlyApplication] 依次分发
 */
interface b : ComponentCallbacks2 {

    fun attachBaseContext(context: Context)

    /** Application.onCreate */
    fun b(application: Application)

    /** Application.onTerminate */
    fun a(application: Application)
}
