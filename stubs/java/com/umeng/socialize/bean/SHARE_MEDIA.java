/*
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean). The share SDK
 * (com.umeng.umsdk:share-core) is not served by Maven Central; these are the platforms the app
 * names.
 */
package com.umeng.socialize.bean;

/**
 * Only two constants, far fewer than Umeng's enum.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
