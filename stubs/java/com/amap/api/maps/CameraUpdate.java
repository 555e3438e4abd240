// Stand-in for AMap 3D map SDK's CameraUpdate (native SDK, can't run under Robolectric; see
// MapView).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change to the camera, applied by AMap.moveCamera. */
public final class CameraUpdate {
    private final Float zoom;

    CameraUpdate(Float zoom) {
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        // The target is always kept because only a zoom is held; AMap updates such as newLatLng
        // can move it.
        return new CameraPosition(position.target, zoom != null ? zoom : position.zoom);
    }
}
