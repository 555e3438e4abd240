/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize); the share SDK is not served by
 * Maven Central, so the keys are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String provider) {
    }
}
