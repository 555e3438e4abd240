// Stand-in for AMap 3D map SDK's Marker (native SDK, can't run under Robolectric; see
// com.amap.api.maps.MapView).
package com.amap.api.maps.model;

/** A marker the map holds, made from the options it was added with. */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
