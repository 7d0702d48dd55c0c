// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), written for this app from its callers.
// It hands on to the device's own android.location services.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reports to each listener, at its request's interval until removeUpdates, the newest last known
 * location of the device's LocationManager, with province, city and address from a Geocoder lookup,
 * once the app may read the location (as the service itself checks).
 * The lookups run on a background thread; the listeners are called on the main thread, where the
 * manager is used. Place names are looked up in Chinese.
 */
public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Handler worker;
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private int coordinateType;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context, Locale.CHINA);
        HandlerThread thread = new HandlerThread("location");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** Kept for the caller to read back; the device reports WGS84 coordinates. */
    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    /** Starts the reports to listener (replacing its earlier request); the first comes at once. */
    public void requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                final Runnable self = this;
                final TencentLocation location = locate(request.getRequestLevel() > 0);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (updates.get(listener) != self) {
                            return;
                        }
                        worker.postDelayed(self, request.getInterval());
                        listener.onLocationChanged(location,
                                location != null ? TencentLocation.ERROR_OK : TencentLocation.ERROR_UNKNOWN,
                                location != null ? "OK" : "no location");
                    }
                });
            }
        };
        updates.put(listener, tick);
        worker.post(tick);
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            worker.removeCallbacks(tick);
        }
    }

    /** The newest last known fix of all providers, or null; with names, null also when none is found. */
    private TencentLocation locate(boolean withNames) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        if (!withNames) {
            return new TencentLocation(best, null, null, null);
        }
        try {
            List<Address> found = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found == null || found.isEmpty() || found.get(0).getAdminArea() == null || found.get(0).getLocality() == null) {
                return null;
            }
            Address address = found.get(0);
            return new TencentLocation(best, address.getAdminArea(), address.getLocality(), address.getAddressLine(0));
        } catch (IOException e) {
            return null;
        }
    }
}
