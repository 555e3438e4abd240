/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). The served
 * com.umeng.umsdk:common SDK reports to Umeng's servers and leans on the asms module's native
 * library, neither of which a Robolectric run can use, so this plain stand-in records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Page mode, page timings and events are all dropped here, while Umeng's SDK collects and uploads
 * them.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
