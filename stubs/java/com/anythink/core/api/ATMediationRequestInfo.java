package com.anythink.core.api;

/**
 * Stand-in for the AnyThink SDK's mediation request info (the SDK is not on Maven Central): it only
 * holds the ad source id the app sets.
 */
public abstract class ATMediationRequestInfo {
    protected String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
