package com.anythink.splashad.api;

/**
 * Stand-in for the AnyThink splash "eye" ad (the SDK is not on Maven Central).
 */
public interface IATSplashEyeAd {
    void destroy();
}
