// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written for this app from its callers.
package com.tencent.map.geolocation;

/** Receives the fixes asked for with TencentLocationManager.requestLocationUpdates. */
public interface TencentLocationListener {

    /** error is TencentLocation.ERROR_OK with a fix, another code (and a null location) without one. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
