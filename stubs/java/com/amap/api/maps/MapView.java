// Stand-in for AMap 3D map SDK's MapView (com.amap.api:3dmap). The real view renders tiles with a
// native library (libAMapSDK_MAP_*.so) and AMap's servers, which can't run under Robolectric.
// This is a plain view that draws no tiles: it keeps the map's camera, projects its corners to
// latitude/longitude, holds the markers added (and draws their icons), pans on a drag and calls
// the map's listeners.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends FrameLayout {
    private static final String KEY_LATITUDE = "amap.camera.latitude";
    private static final String KEY_LONGITUDE = "amap.camera.longitude";
    private static final String KEY_ZOOM = "amap.camera.zoom";

    private final AMap map = new AMap(this);
    private boolean loaded;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LATITUDE),
                    savedInstanceState.getDouble(KEY_LONGITUDE));
            map.setCamera(new CameraPosition(target, savedInstanceState.getFloat(KEY_ZOOM)), true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LATITUDE, camera.target.latitude);
        outState.putDouble(KEY_LONGITUDE, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    public void onDestroy() {
        map.onDestroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            map.onLoaded();
        }
    }

    /** Draws each marker's icon at its point, placed by its anchor. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.getMapScreenMarkers()) {
            MarkerOptions options = marker.getOptions();
            Bitmap icon = options.getIcon() != null ? options.getIcon().getBitmap() : null;
            // A marker with no icon is skipped, whereas AMap draws its default pin for it.
            if (icon == null || options.getPosition() == null) continue;
            Point p = projection.toScreenLocation(options.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() * options.getAnchorU(),
                    p.y - icon.getHeight() * options.getAnchorV(), null);
        }
    }

    /** A drag pans the camera by the distance moved; lifting the finger ends the camera change. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag is handled; the pinch zoom and rotation that AMap's view supports
        // are ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                CameraPosition camera = map.getCameraPosition();
                double world = Projection.worldSize(camera.zoom);
                double x = Projection.toWorldX(camera.target.longitude, world) - (event.getX() - lastX);
                double y = Projection.toWorldY(camera.target.latitude, world) - (event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                LatLng target = Projection.fromWorld(x, Math.max(0.0, Math.min(world, y)), world);
                map.setCamera(new CameraPosition(target, camera.zoom), false);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.setCamera(map.getCameraPosition(), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
