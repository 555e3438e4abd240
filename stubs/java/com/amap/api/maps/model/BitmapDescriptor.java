// Stand-in for AMap 3D map SDK's BitmapDescriptor (native SDK, can't run under Robolectric; see
// com.amap.api.maps.MapView).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker or location icon: a rendered bitmap, or a drawable resource id. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The rendered bitmap, or null for an icon given as a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
