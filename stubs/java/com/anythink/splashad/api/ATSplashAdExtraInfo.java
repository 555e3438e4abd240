/*
 * Unlike AnyThink, this stub never gives a splash eye ad.
 */
package com.anythink.splashad.api;

/**
 * Stand-in for the AnyThink splash dismiss info (the SDK is not on Maven Central): there is never a
 * splash "eye" ad.
 */
public class ATSplashAdExtraInfo {
    public IATSplashEyeAd getAtSplashEyeAd() {
        return null;
    }
}
