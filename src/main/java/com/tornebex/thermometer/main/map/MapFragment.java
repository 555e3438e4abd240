/*
 * Shows a map that follows the user's location and puts a coloured temperature label at each point
 * returned by the presenter. A settled camera, a location change and the map finishing loading
 * each ask the presenter for temperatures in the visible region around the map centre. The
 * presenter answers through showTemperatureData, which keeps the data and redraws all markers. The
 * MapView's create, save-state and destroy steps are forwarded from the fragment's own lifecycle.
 */
package com.tornebex.thermometer.main.map;

import a.a.d.d_2;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.tornebex.thermometer.R;
import com.tornebex.thermometer.bean.MainEvent;
import com.tornebex.thermometer.util.TemperatureUtils;
import com.tornebex.thermometer.main.MainActivity;
import com.tornebex.thermometer.net.entity.MapTherEntity;
import com.king.common.bus.EventBus;
import com.king.common.base.ui.BaseFragment;

public class MapFragment extends BaseFragment<MapPresenter> implements MapContract.MapView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.map)
    MapView mapView;

    /**
     * The last data received; it is redrawn when a MainEvent arrives.
     */
    MapTherEntity mapEntity;

    MyLocationStyle locationStyle;
    AMap aMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state so that the map view can restore itself.
        initMapView(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initView() {
        presenter = new MapPresenter(getActivity(), this);

        mTitle.setText(R.string.main_map_title);

        // The map is fetched once and reused on later calls.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Hides the zoom buttons, centres zoom and pinch on the screen centre, and turns off
        // rotation and tilt.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // 60 * 1000 = 60000 ms, so the location updates once a minute; the follow type keeps the
        // camera on the user.
        locationStyle.interval(60 * 1000);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        locationStyle.showMyLocation(true);

        // Starts at zoom level 12 before any location or data arrives.
        CameraUpdate scale = CameraUpdateFactory.zoomTo(12.0F);
        aMap.moveCamera(scale);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Loads only once movement ends, not on every frame of a pan or zoom.
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                presenter.loadTemperatures(visibleRegion, getMapCenter());
            }
        });

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                presenter.loadTemperatures(visibleRegion, getMapCenter());
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                presenter.loadTemperatures(visibleRegion, getMapCenter());
            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().subscribe(MainActivity.class, new d_2<MainEvent>() {
            @Override
            public void a(MainEvent event) throws Exception {
                // mapEntity may still be null here; addTemperatureMarkers catches the resulting
                // exception after clearing the map.
                addTemperatureMarkers(mapEntity);
            }
        });
    }

    private void initMapView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Releases the map view after the base teardown.
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the same bundle that onCreate later passes to initMapView.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Converts the view's pixel centre, relative to the map, to a LatLng. For example, 1080×1600
     * gives the point (540, 800). The half sizes use integer division.
     */
    public LatLng getMapCenter() {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // An odd width loses the half pixel; for example, 1081 gives 540.
        int cX = (right - left) / 2;
        int cY = (bottom - top) / 2;

        // The projection turns that screen pixel into a geographic coordinate.
        LatLng mapCenterPointLatLng = aMap.getProjection().fromScreenLocation(new Point(cX, cY));
        return mapCenterPointLatLng;
    }

    @Override
    public void showTemperatureData(MapTherEntity entity) {
        this.mapEntity = entity;
        addTemperatureMarkers(entity);
    }

    private void addTemperatureMarkers(MapTherEntity entity) {
        try {
            //清楚之前的Marker
            aMap.clear();
            // The map is cleared first, so each call replaces the previous markers instead of
            // adding to them.
            for (MapTherEntity.MapTherDataEntity data : entity.data) {
                LatLng latLng = new LatLng(data.latitude, data.longitude);

                // Each marker icon is drawn from a TextView whose text and background both depend
                // on that point's temperature.
                TextView textView = new TextView(mapView.getContext());
                textView.setText(TemperatureUtils.format(data.temperature));
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_white));
                textView.setBackgroundResource(TemperatureUtils.getBackgroundRes(data.temperature));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13f);

                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(textView))
                        .position(latLng).draggable(false);
                // Centres the icon horizontally and puts the coordinate 88% of the way down the
                // icon.
                markerOptions.anchor(0.5f, 0.88f);
                aMap.addMarker(markerOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
