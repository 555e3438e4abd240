/*
 * Application entry whose init hook prepares shared app config, analytics, location tracking and
 * the ad manager in that order, and which keeps a static initialized flag for other code to read
 * and set.
 */
package com.tornebex.thermometer;

import com.tornebex.thermometer.ad.AdManagerHolder;
import com.tornebex.thermometer.location.LocationManager;
import com.king.common.core.config.AppConfig;
import com.king.common.core.config.AppConstants;
import com.king.common.base.application.BaseApplication;
import com.king.common.util.Logger;
import com.umeng.commonsdk.UMConfigure;

public class ThermometerApplication extends BaseApplication {

    /**
     * Static flag touched only through the two accessors below; init never sets it.
     */
    private static boolean initialized;

    public static boolean getInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        ThermometerApplication.initialized = initialized;
    }

    @Override
    protected void init() {
        AppConfig.init(this);
        // Assigned after AppConfig.init, so it replaces any channel that call set; the analytics
        // init below passes the same channel string, so change both together.
        AppConfig.channel = "huawei";

        initSdks();
        initOptional();
        initExtras();

        AdManagerHolder.init(this, AppConstants.AD_APP_ID);
    }

    private void initSdks() {
        com.baidu.crabsdk.a_2.a(this, AppConstants.BAIDU_APP_KEY);
        //友盟统计
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, "");
        //开启定位
        LocationManager.getInstance().start();
        Logger.setLevel(5);
    }

    private void initOptional() {
    }

    private void initExtras() {
    }
}
