/*
 * Reports one device position with its address text. startLocation first takes the newest last
 * known fix from the enabled GPS and network providers and reports it at once if it is under two
 * minutes old. Otherwise it registers the shared listener with each enabled provider, and the
 * first fix to arrive unregisters it through stopLocation and is reported. The listening flag ties
 * startLocation and stopLocation together. report looks up the address on a new thread and then
 * calls the registered callback.
 */
package com.fenrofen.baseutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * One-shot position for the web pages: startLocation asks the GPS and network providers for a
 * fix; the first one is reported (on a worker thread, after looking up its address) to
 * OnLicationSuccess as {latitude, longitude} plus the address text ("" when unknown). Without
 * the location permission nothing is requested.
 */
public class GPS {

    /** A last known fix younger than this is reported at once. */
    private static final long FRESH_MILLIS = 2 * 60 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    private OnLicationSuccess onLicationSuccess;
    /**
     * Becomes true only after at least one requestLocationUpdates call succeeds, and stopLocation
     * clears it. stopLocation reads it to decide whether removeUpdates is needed.
     */
    private boolean listening;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stops updates from both providers before reporting, so later fixes from either
            // provider are not reported again.
            stopLocation();
            report(location);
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

    public GPS(Context context) {
        // Falls back to the given context only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // May be null; startLocation checks for this before any provider call.
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setOnLicationSuccess(OnLicationSuccess onLicationSuccess) {
        this.onLicationSuccess = onLicationSuccess;
    }

    private boolean hasPermission() {
        // Either the fine or the coarse permission is enough to go on.
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests one fix; a recent last known fix is reported at once instead.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (locationManager == null || !hasPermission()) {
            L.e("GPS", "no location permission or service");
            return;
        }
        Location last = null;
        // GPS is checked before network, and only a strictly newer time replaces the choice, so on
        // equal times the GPS fix is kept.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            Location candidate;
            try {
                candidate = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // A provider that refuses despite the permission check is skipped, not treated as
                // fatal.
                L.e("GPS", "provider " + provider + " not permitted: " + e);
                continue;
            }
            if (candidate != null && (last == null || candidate.getTime() > last.getTime())) {
                last = candidate;
            }
        }
        // Example: a fix 90 s old gives 90000 < 120000 and is reported without a new request. A
        // fix 3 minutes old falls through to a fresh request.
        if (last != null && System.currentTimeMillis() - last.getTime() < FRESH_MILLIS) {
            report(last);
            return;
        }
        // Clears any earlier pending request so the listener is not registered twice, and resets
        // listening to false.
        stopLocation();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                try {
                    // Asks for updates every 1000 ms with no minimum distance. Callbacks arrive on
                    // the main looper whatever thread called startLocation.
                    locationManager.requestLocationUpdates(provider, 1000, 0, listener, Looper.getMainLooper());
                    listening = true;
                } catch (SecurityException e) {
                    L.e("GPS", "provider " + provider + " not permitted: " + e);
                }
            }
        }
        // With no provider registered, no fix and no callback will ever come for this call.
        if (!listening) {
            L.e("GPS", "no location provider enabled");
        }
    }

    /**
     * Stops a pending request.
     */
    public void stopLocation() {
        if (locationManager != null && listening) {
            locationManager.removeUpdates(listener);
        }
        listening = false;
    }

    private void report(final Location location) {
        // Captured before the thread starts, so a later setOnLicationSuccess does not change the
        // target of this report. With no callback set, the fix is dropped and no address lookup is
        // done.
        final OnLicationSuccess callback = onLicationSuccess;
        if (callback == null) {
            return;
        }
        // The geocoder lookup blocks, so it runs off the calling thread. The callback is also
        // invoked on this worker thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                double[] latlon = {location.getLatitude(), location.getLongitude()};
                callback.onSuccess(latlon, lookUpAddress(location));
            }
        }, "gps-address").start();
    }

    private String lookUpAddress(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            // Asks for at most one address for the coordinates.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            StringBuilder sb = new StringBuilder();
            // When the address has no lines, getMaxAddressLineIndex is -1 and the result is "".
            // Lines are joined with no separator.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i));
            }
            return sb.toString();
        } catch (IOException | IllegalArgumentException e) {
            L.e("GPS", "address lookup failed: " + e);
            return "";
        }
    }

    /**
     * Gets a position as {latitude, longitude} and its address text.
     */
    public interface OnLicationSuccess {
        void onSuccess(double[] latlon, String address);
    }
}
