/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk). The served com.umeng.umsdk:common SDK
 * reports to Umeng's servers and leans on the asms module's native library, neither of which a
 * Robolectric run can use, so this plain stand-in records nothing. A JVM host has no OAID: the
 * listener is told so (null) on the main looper.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Nothing starts here, while Umeng's init sets up reporting under the app key.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
