package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

/**
 * Stand-in for the AnyThink Pangle (toutiao) adapter's splash request info (not on Maven
 * Central); the stand-in splash ad never reads it.
 */
public class TTATRequestInfo extends ATMediationRequestInfo {
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
