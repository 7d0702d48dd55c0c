// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written for this app from its callers.
package com.tencent.map.geolocation;

import android.location.Location;

/** A fix from the device's location services, with the place names found for it. */
public class TencentLocation {

    public static final int ERROR_OK = 0;
    /** No fix (no provider has one, or the app may not read the location) or no place names for it. */
    public static final int ERROR_UNKNOWN = 404;

    private final Location location;
    private final String province;
    private final String city;
    private final String address;

    TencentLocation(Location location, String province, String city, String address) {
        this.location = location;
        this.province = province;
        this.city = city;
        this.address = address;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public String getProvider() {
        return location.getProvider();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
