// Stand-in for AMap 3D map SDK's CameraPosition (native SDK, can't run under Robolectric; see
// com.amap.api.maps.MapView).
package com.amap.api.maps.model;

/** Where the map looks: the centre point and the zoom level. */
public final class CameraPosition {
    /**
     * The real class also holds the camera's tilt and bearing.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom;
    }
}
