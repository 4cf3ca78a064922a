// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationClient): takes fixes from Android's
// LocationManager (last known, then updates over the GPS and network providers), looks up their address with
// Geocoder off the main thread, and delivers them to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        try {
            for (String provider : PROVIDERS) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last);
                    break;
                }
            }
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    // Updates keep coming until stopLocation, because this stub reads only the
                    // interval from the option. In AMap, setOnceLocation(true) ends locating after
                    // the first fix.
                    manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            AMapLocation failure = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            main.post(() -> report(failure));
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        new Thread(() -> {
            AMapLocation fix = new AMapLocation(location);
            try {
                // The address is always looked up, whatever setNeedAddress was given. In AMap,
                // false leaves the fix without an address.
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.setAddress(found.get(0));
                }
            } catch (IOException e) {
                // no address for this fix
            }
            main.post(() -> report(fix));
        }).start();
    }

    private void report(AMapLocation location) {
        if (started && listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
