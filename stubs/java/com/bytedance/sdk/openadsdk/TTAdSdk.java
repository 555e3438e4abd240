package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (com.pangle.cn is not on Maven Central and needs native code):
 * the ad manager only tells its version.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
