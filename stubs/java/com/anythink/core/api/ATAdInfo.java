package com.anythink.core.api;

/**
 * Stand-in for the AnyThink SDK's ad info (the SDK is not on Maven Central). The stand-in SDK never
 * fills, so no instance reaches the app; the ids are empty.
 */
public class ATAdInfo {
    public String getAdsourceId() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    @Override
    public String toString() {
        return "ATAdInfo{adsourceId=" + getAdsourceId() + ", networkPlacementId=" + getNetworkPlacementId() + "}";
    }
}
