package com.amap.api.location;

/**
 * Stand-in for the AMap location listener: the real AMap location SDK ships native code and asks
 * AMap's servers, so it can't run under Robolectric. See AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
