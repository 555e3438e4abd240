package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK, which Maven Central does not serve and which needs the
 * vendor's native code and servers. Initialising it does nothing; its ads load nothing.
 */
public class ATSDK {
    public static void initCustomMap(Map<String, Object> map) {
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> map) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
