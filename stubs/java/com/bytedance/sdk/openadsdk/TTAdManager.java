package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad manager (the SDK is not on Maven Central): it answers with the
 * stand-in's version and loads nothing.
 */
public class TTAdManager {
    public String getSdkVersion() {
        return "stand-in";
    }
}
