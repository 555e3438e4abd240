/*
 * Application subclass that, in initAppServices, fills the shared Configurator instance with
 * signing keys, channel, analytics key, ad slot IDs and app name in one chain, ending with
 * markReady after every setter.
 */
package com.tornebex.thermometer

import android.content.Context
import com.tornebex.common.app.CommonApp
import com.tornebex.thermometer.common.app.config.Configurator
import listener.FileSelectListener

class MyApp : CommonApp() {

    /**
     * super runs first so the base context is attached before the hook runs; the hook is empty, so
     * nothing else happens here.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        afterAttachBaseContext()
    }

    fun afterAttachBaseContext() {
    }

    /**
     * Reading resources for the app name needs the base context already attached.
     */
    override fun initAppServices() {
        Configurator.instance
            .setSignAppKey("YOUR_SIGN_APP_KEY")
            .setSignAppSecret("YOUR_SIGN_APP_SECRET")
            .setChannel("yingyongbao")
            .setUmAppKey("YOUR_UM_APP_KEY")
            .setTopOnId("YOUR_TOPON_APP_ID")
            .setTopOnKey("YOUR_TOPON_APP_KEY")
            .setInsertId("YOUR_INSERT_AD_ID")
            .setOtherNativeId("YOUR_OTHER_NATIVE_AD_ID")
            .setSmallNativeId("YOUR_SMALL_NATIVE_AD_ID")
            .setBannerId("YOUR_BANNER_AD_ID")
            .setSplashId("YOUR_SPLASH_AD_ID")
            .setHoverIconNativeId("YOUR_HOVER_ICON_NATIVE_AD_ID")
            .setHoverTextNativeId("YOUR_HOVER_TEXT_NATIVE_AD_ID")
            .setAppName(resources.getString(R.string.app_name))
            .setUsePrivacySentry(false)
            .markReady()
    }

    class FileSelectCallback : FileSelectListener {
        override fun onFilePicked(filePath: String) {

        }
    }
}
