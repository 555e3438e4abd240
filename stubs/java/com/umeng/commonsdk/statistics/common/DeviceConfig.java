/*
 * Stand-in for Umeng's DeviceConfig (com.umeng.commonsdk.statistics.common); see UMConfigure for
 * why the Umeng SDK is replaced. The device id is the platform's ANDROID_ID; no MAC address is
 * readable by apps, so getMac answers null.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return null;
    }
}
