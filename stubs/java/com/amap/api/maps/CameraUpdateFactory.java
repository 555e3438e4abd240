// Stand-in for AMap 3D map SDK's CameraUpdateFactory (native SDK, can't run under Robolectric;
// see MapView).
package com.amap.api.maps;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Only zoomTo exists here; AMap's factory also has target moves such as newLatLngZoom.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
