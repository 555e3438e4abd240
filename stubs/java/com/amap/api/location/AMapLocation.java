package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location result (the real SDK has native code and uses AMap's servers).
 * Like the real one it is a platform Location (latitude, longitude, accuracy, time) plus the
 * address fields; errorCode 0 means a fix, anything else a failure.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    // The platform Geocoder has no city (telephone area) code, so this stays empty.
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String street = "";
    private String streetNum = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = orEmpty(address);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = orEmpty(country);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = orEmpty(province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = orEmpty(city);
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = orEmpty(district);
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = orEmpty(adCode);
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = orEmpty(street);
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = orEmpty(streetNum);
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = orEmpty(aoiName);
    }

    // The Kotlin caller stores these in non-null String fields.
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
