// Stand-in for AMap 3D map SDK's AMap controller (com.amap.api:3dmap). The real SDK renders with a
// native library and fetches tiles from AMap's servers, neither of which can run under
// Robolectric. This one keeps the camera, the markers and the "my location" layer (fed by the
// platform LocationManager) and calls the listeners; it draws nothing. See MapView.
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Where a new map looks before anything moves it. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.90923, 116.397428);
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(DEFAULT_TARGET, 10f);
    private boolean loaded;

    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean located;
    private Location myLocation;
    private LocationListener locationListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(camera), true);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (myLocationEnabled) startLocation();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    /** The last fix of the "my location" layer, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers the map holds. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker, on screen or not, whereas AMap returns only the markers in the
        // visible area.
        return new ArrayList<>(markers);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** Moves the camera and tells the listener on the main looper; nothing is told before the map has loaded. */
    void setCamera(CameraPosition position, boolean finished) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom);
        view.invalidate();
        final CameraPosition moved = camera;
        handler.post(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (!loaded || listener == null) return;
            listener.onCameraChange(moved);
            if (finished) listener.onCameraChangeFinish(moved);
        });
    }

    /** Called by the view once it has a size, which is when the projection becomes usable. */
    void onLoaded() {
        loaded = true;
        handler.post(() -> {
            if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        });
    }

    void onDestroy() {
        stopLocation();
        markers.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private int myLocationType() {
        return myLocationStyle != null ? myLocationStyle.getMyLocationType() : MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
    }

    private void startLocation() {
        stopLocation();
        Context context = view.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        long interval = myLocationStyle != null ? myLocationStyle.getInterval() : 2000L;
        LocationListener listener = this::onLocation;
        locationListener = listener;
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return;
        }
        if (best != null) {
            final Location fix = best;
            handler.post(() -> {
                if (locationListener == listener) onLocation(fix);
            });
        }
    }

    private void stopLocation() {
        if (locationListener == null) return;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(locationListener);
        locationListener = null;
    }

    /** A fix moves the camera there (per the style's type), then goes to the listener. */
    private void onLocation(Location location) {
        if (!myLocationEnabled) return;
        myLocation = location;
        int type = myLocationType();
        boolean center = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !located);
        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        if (center && !target.equals(camera.target)) {
            setCamera(new CameraPosition(target, camera.zoom), true);
        }
        located = true;
        // Show and locate take one fix only.
        if (type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            stopLocation();
        }
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }
}
