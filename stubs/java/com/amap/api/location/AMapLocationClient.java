/*
 * Each startLocation yields one answer posted to the main looper, and no more follow until the
 * next startLocation. AMap's client, by default, keeps reporting at the option's interval until
 * stopped.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap location client. The real SDK needs native libraries and AMap's
 * location servers, neither of which exists under Robolectric. This one answers each startLocation
 * from the platform: the newest last known fix of the GPS or network provider, with the address
 * android.location.Geocoder gives for it, delivered to the listener on the main thread. No fix
 * (or no permission) gives an AMapLocation with a non-zero errorCode.
 */
public class AMapLocationClient {

    /** Error codes of the failure results (0 is success). */
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;

    /** locationType of a fix from the GPS provider and from the network provider. */
    static final int TYPE_GPS = 1;
    static final int TYPE_NETWORK = 6;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable locateTask = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        // Never throws here, whereas AMap's constructor throws until its privacy consent calls
        // have been made.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(locateTask);
        mainHandler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) return;
        AMapLocation result;
        try {
            Location fix = lastKnownFix();
            if (fix == null) {
                result = new AMapLocation("");
                result.setErrorCode(ERROR_NO_FIX);
            } else {
                result = new AMapLocation(fix);
                result.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TYPE_GPS : TYPE_NETWORK);
                fillAddress(result);
            }
        } catch (SecurityException e) {
            result = new AMapLocation("");
            result.setErrorCode(ERROR_NO_PERMISSION);
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(result);
        }
    }

    /** The newer of the GPS and network providers' last known fixes, or null. */
    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null) return network;
        if (network == null) return gps;
        return network.getTime() > gps.getTime() ? network : gps;
    }

    /** Address fields from the Geocoder; without an address they stay empty. */
    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) return;
        List<Address> addresses;
        try {
            addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            return;
        }
        if (addresses == null || addresses.isEmpty()) return;
        Address address = addresses.get(0);
        location.setCountry(address.getCountryName());
        location.setProvince(address.getAdminArea());
        location.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
        location.setDistrict(address.getSubLocality());
        location.setStreet(address.getThoroughfare());
        location.setStreetNum(address.getSubThoroughfare());
        location.setAoiName(address.getFeatureName());
        location.setAdCode(address.getPostalCode());
        location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
    }
}
