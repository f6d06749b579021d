package com.mm.android.mobilecommon.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Turns one location fix into the ISO country code of the place (reverse geocoding off the main
 * thread) and hands it to the callback: onLocationResult with the code, or onError when there is
 * no fix or no country could be found.
 */
public class LocationUploadTask extends AsyncTask<Location, Void, String> {

    /** Receives the country code of an uploaded fix, on the main thread. */
    public interface LocationUploadCallback {
        void onLocationResult(String countryCode);

        void onError(String message);
    }

    private final Context context;
    private final LocationUploadCallback callback;

    public LocationUploadTask(Context context, LocationUploadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Location... locations) {
        Location location = locations.length > 0 ? locations[0] : null;
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getCountryCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String countryCode) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(countryCode)) {
            callback.onError("");
        } else {
            callback.onLocationResult(countryCode);
        }
    }
}
