// Stand-in for AMap 3D map SDK's Projection (native SDK, can't run under Robolectric; see
// MapView).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Converts between screen pixels of the map view and geographic points with the Web Mercator
 * projection: at zoom z the world is 256 * 2^z pixels wide, and the camera target is the view's
 * centre.
 */
public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double toWorldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    static double toWorldY(double latitude, double world) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    static LatLng fromWorld(double x, double y, double world) {
        double longitude = x / world * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, longitude);
    }

    /**
     * Unlike the real SDK, which projects through its renderer and so follows the camera's bearing
     * and tilt, this stub offsets plain pixels from the target, since its camera has neither.
     */
    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        double x = toWorldX(camera.target.longitude, world) + (point.x - width / 2.0);
        double y = toWorldY(camera.target.latitude, world) + (point.y - height / 2.0);
        y = Math.max(0.0, Math.min(world, y));
        return fromWorld(x, y, world);
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize(camera.zoom);
        double dx = toWorldX(latLng.longitude, world) - toWorldX(camera.target.longitude, world);
        double dy = toWorldY(latLng.latitude, world) - toWorldY(camera.target.latitude, world);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(
                fromScreenLocation(new Point(0, height)),
                fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)),
                fromScreenLocation(new Point(width, 0)));
    }
}
