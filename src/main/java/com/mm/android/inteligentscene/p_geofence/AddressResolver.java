package com.mm.android.inteligentscene.p_geofence;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Looks up the address of a map position with the platform geocoder off the main thread and hands
 * it to the callback on the main thread; "" when there is no geocoder, no address or the look-up
 * fails.
 */
public class AddressResolver extends AsyncTask<LatLng, Void, String> {
    private final Context context;
    private final AddressCallback callback;

    public AddressResolver(Context context, AddressCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(LatLng... positions) {
        if (positions.length == 0 || positions[0] == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(positions[0].latitude, positions[0].longitude, 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getMaxAddressLineIndex() < 0) {
                return "";
            }
            return addresses.get(0).getAddressLine(0);
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String address) {
        if (callback != null) {
            callback.onAddressResult(address == null ? "" : address);
        }
    }

    public interface AddressCallback {
        void onAddressResult(String result);
    }
}
