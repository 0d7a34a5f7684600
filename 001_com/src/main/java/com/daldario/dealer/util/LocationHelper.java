/*
 * Runs one location request at a time and passes its result to every listener that joined while it
 * ran. startLocation() registers for updates on each enabled provider and arms a timeout;
 * whichever comes first, a fix or the timeout, goes to onFix(). onFix() stops the updates,
 * geocodes on a background thread and posts the model back for deliver(). mLocating is the gate
 * that lets only the first fix through and ignores later ones, while stopLocation() cancels the
 * request and drops waiting listeners without calling them.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.model.LocationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One-shot device location through the platform LocationManager (network and GPS providers),
 * with the province and city filled in by the platform Geocoder. The last successful result is
 * kept for getLocationModel(). Needs the location permission; without it, or with every provider
 * off, a request finishes at once with null.
 */
public class LocationHelper {

    /** Called on the main thread with the new location, or null when none was obtained. */
    public interface OnLocationFinished {
        void OnLocationFinished(LocationModel locationModel);
    }

    /** How long to wait for a fix before falling back to the last known location. */
    private static final long TIMEOUT_MS = 15000;

    private static LocationHelper sInstance;

    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Posts the timeout and the geocoded result to the main thread, where the location callbacks
     * also arrive because requestLocationUpdates is given the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners waiting for the running request; all are called once, then the list is emptied.
     */
    private final List<OnLocationFinished> mListeners = new ArrayList<OnLocationFinished>();
    /**
     * Replaced only by a non-null result, so a failed request keeps the previous location.
     */
    private LocationModel mLocationModel;
    /**
     * True from registration until deliver(); while it is true, startLocation() only adds
     * listeners.
     */
    private boolean mLocating;

    /**
     * Provider status events are ignored; if no fix ever arrives, the timeout still ends the
     * request.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * After 15000 ms with no fix, the freshest remembered location stands in, or null when there
     * is none.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            onFix(getLastKnownLocation());
        }
    };

    private LocationHelper(Context context) {
        // The application context, so the long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHelper(MyApplication.getInstance());
        }
        return sInstance;
    }

    /** The last location obtained, or null if none has been yet. */
    public LocationModel getLocationModel() {
        return mLocationModel;
    }

    /**
     * Starts a location request; the listener (may be null) is told the result once. While a
     * request is running, further calls only add their listener to it.
     */
    public void startLocation(OnLocationFinished listener) {
        // A listener that is already waiting is not added twice, so it is still called only once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (mLocating) {
            return;
        }
        List<String> providers = getEnabledProviders();
        if (providers.isEmpty()) {
            deliver(null);
            return;
        }
        mLocating = true;
        try {
            for (String provider : providers) {
                // minTime 0 and minDistance 0 ask for updates as fast as the provider gives them;
                // only the first is used.
                mLocationManager.requestLocationUpdates(provider, 0, 0, mLocationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            L.e("LocationHelper", e.toString());
            // Unregisters any provider that registered before the failing one, so no updates
            // arrive after the null result.
            mLocationManager.removeUpdates(mLocationListener);
            deliver(null);
            return;
        }
        // Armed only after every provider has registered; removeUpdates() cancels it.
        mHandler.postDelayed(mTimeout, TIMEOUT_MS);
    }

    /** Stops a running request; its listeners are dropped and will not be called. */
    public void stopLocation() {
        removeUpdates();
        mListeners.clear();
        mLocating = false;
    }

    private void removeUpdates() {
        // Cancels the pending timeout too, so a fix and the fallback cannot both end the same
        // request.
        mHandler.removeCallbacks(mTimeout);
        // Null when the platform has no location service; getEnabledProviders() then returns none,
        // so no request was ever started.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    private List<String> getEnabledProviders() {
        List<String> providers = new ArrayList<String>();
        if (mLocationManager == null) {
            return providers;
        }
        // Network is listed first and so registered first; the first fix from either provider ends
        // the request.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    /** The newest location any enabled provider remembers, or null. */
    private Location getLastKnownLocation() {
        Location best = null;
        try {
            for (String provider : getEnabledProviders()) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                // The newest fix time wins, so a 2-minute-old network fix beats a 1-hour-old GPS
                // fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Locations found before the permission error are kept.
            L.e("LocationHelper", e.toString());
        }
        return best;
    }

    /** The first fix (or the timeout's fallback) ends the request; the address is looked up off the main thread. */
    private void onFix(final Location location) {
        // A fix or a timeout arriving after the request ended or was stopped is ignored.
        if (!mLocating) {
            return;
        }
        // Stops the updates and the timeout before the slow geocode, so no second fix comes in.
        removeUpdates();
        if (location == null) {
            deliver(null);
            return;
        }
        // Geocoder.getFromLocation blocks on a lookup, so it runs on its own thread, and the
        // result is posted back so listeners run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LocationModel model = toModel(location);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(model);
                    }
                });
            }
        }, "LocationHelper-geocode").start();
    }

    /** Coordinates plus province and city from the Geocoder; the names stay null if it has none. */
    private LocationModel toModel(Location location) {
        LocationModel model = new LocationModel();
        model.setLatitude(location.getLatitude());
        model.setLongitude(location.getLongitude());
        // Without a Geocoder service, only the coordinates are filled in.
        if (Geocoder.isPresent()) {
            try {
                // Locale.CHINA asks for Chinese place names; one result is enough.
                List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    model.setProvince(address.getAdminArea());
                    // Municipalities such as 北京 may come back without a locality.
                    String city = address.getLocality();
                    // Falls back to the sub-admin area and then to the province itself, so a
                    // municipality's city name equals its province.
                    if (city == null) {
                        city = address.getSubAdminArea();
                    }
                    if (city == null) {
                        city = address.getAdminArea();
                    }
                    model.setCityName(city);
                }
            } catch (IOException e) {
                // A network or service failure leaves the names null but keeps the coordinates.
                L.e("LocationHelper", e.toString());
            } catch (IllegalArgumentException e) {
                // Thrown for a latitude or longitude out of range.
                L.e("LocationHelper", e.toString());
            }
        }
        return model;
    }

    private void deliver(LocationModel model) {
        // Cleared before the callbacks run, so a listener may start a new request from inside its
        // callback.
        mLocating = false;
        if (model != null) {
            mLocationModel = model;
        }
        // Copies and clears the list before calling out, so a listener added during a callback
        // waits for the next request instead of being called now.
        List<OnLocationFinished> listeners = new ArrayList<OnLocationFinished>(mListeners);
        mListeners.clear();
        for (OnLocationFinished listener : listeners) {
            listener.OnLocationFinished(model);
        }
    }
}
