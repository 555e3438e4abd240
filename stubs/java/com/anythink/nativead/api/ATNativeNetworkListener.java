package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the AnyThink native load listener (the SDK is not on Maven Central).
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
