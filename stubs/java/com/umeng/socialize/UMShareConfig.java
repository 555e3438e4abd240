/*
 * Stand-in for Umeng share's UMShareConfig (com.umeng.socialize); the share SDK is not served by
 * Maven Central.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /**
     * The flag is kept, but nothing in this stub reads it.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
