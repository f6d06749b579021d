/*
 * Gets a device location for an Activity and passes it to a receiver and, when an upload callback
 * is set, to a LocationUploadTask. start first asks LocationManager for the last known fix of the
 * best enabled provider, then connects a GoogleApiClient. On connection it uploads that fix, or,
 * when there was none, requests fused-provider updates whose results reach both the receiver and
 * the upload path. A connection failure shows a toast and reports an error to the upload callback.
 * stopLocationUpdates ends fused updates, and release also disconnects the client and drops the
 * three callbacks.
 */
package com.mm.android.mobilecommon.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.mm.android.mobilecommon.utils.LogUtils;

public class LocationHelper {

    private static final String LOG_TAG = "32752";

    public interface LocationReceiver {
        /**
         * 位置信息，可能无法获取到位置信息
         * @param location
         */
        void onLocationReceived(Location location);
    }

    private GoogleApiClient apiClient;
    private Activity activity;
    private FusedLocationProviderClient fusedClient;

    private Location lastLocation;

    private LocationReceiver locationReceiver;
    private LocationUploadTask.LocationUploadCallback uploadCallback;

    /**
     * SERVICE_MISSING gets its own toast and any other code the generic one; the upload callback
     * then receives onError with an empty message.
     */
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener =
            new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    LogUtils.debug(LOG_TAG,"GoogleApiClient onConnectionFailed ->" + connectionResult.getErrorCode());

                    if(connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING)
                        Toast.makeText(activity.getApplicationContext(),"Google play service missing",Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(activity.getApplicationContext(),"Google play service connect failed",Toast.LENGTH_SHORT).show();

                    if (uploadCallback != null) {
                        uploadCallback.onError("");
                    }
                }
            };

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks =
            new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    LogUtils.debug(LOG_TAG,"GoogleApiClient onConnected");
                    // Without the coarse location permission nothing further happens: neither the
                    // receiver nor the upload callback hears of it.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // A fix found in start is uploaded directly; the receiver already got it
                        // from queryBestLocation. fusedClient exists only when start found no fix,
                        // which is what selects the update request.
                        if (lastLocation != null) {
                            uploadLocation(lastLocation);
                        } else if (fusedClient != null) {
                            fusedClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
                        }
                    }
                }

                @Override
                public void onConnectionSuspended(int i) {
                    LogUtils.debug(LOG_TAG,"GoogleApiClient onConnectionSuspended");
                }
            };

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // getLastLocation can be null; the receiver then gets null, and the upload still runs
            // with null when an upload callback is set. This repeats for each update until
            // stopLocationUpdates.
            Location location = locationResult.getLastLocation();
            LogUtils.debug(LOG_TAG,
                    location == null ? "location is null" :
                            ("location info -> " + location.getLatitude() + ":" + location.getLongitude()));
            if (locationReceiver != null) {
                locationReceiver.onLocationReceived(location);
            }
            if (uploadCallback != null) {
                uploadLocation(location);
            }
        }
    };

    public LocationHelper(Activity activity) {
        this.activity = activity;
        buildApiClient();
    }

    private void initFusedClient(Activity activity) {
        fusedClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Updates every 3000 ms at high accuracy, accepting them as often as every 1000 ms.
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    private void uploadLocation(Location location) {
        // A new task is built for each upload, carrying the current upload callback.
        new LocationUploadTask(activity.getApplicationContext(), uploadCallback).execute(location);
    }

    private void buildApiClient() {
        this.apiClient = new GoogleApiClient.Builder(activity)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addConnectionCallbacks(connectionCallbacks)
                .addApi(LocationServices.API)
                .build();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; isLocationEnabled below also accepts the network
        // provider.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    public void connectApiClient() {
        // Disconnecting first makes connect fire onConnected again, so a repeated start repeats
        // the fix-or-request step.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
        apiClient.connect();
    }

    /**
     * Asks for the best enabled provider with medium accuracy and low power, then returns its last
     * known fix, which may be null. The receiver is told the result in every case, including null
     * and a SecurityException.
     */
    public Location queryBestLocation(Context context) {
        Location location = null;
        try{
            //获取地理位置管理器
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
            criteria.setAltitudeRequired(false); // 海拔
            criteria.setBearingRequired(false); // 方位
            criteria.setCostAllowed(true); // 付费
            criteria.setPowerRequirement(Criteria.POWER_LOW); // 耗电量

            LocationManager locationManager;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                //获取当前位置
                String strLocationProvider = locationManager.getBestProvider(criteria,true);
                // getBestProvider can return null when no enabled provider matches; the fix then
                // stays null.
                if(!TextUtils.isEmpty(strLocationProvider))
                {
                    location = locationManager.getLastKnownLocation(strLocationProvider);
                }
            }
            if (null != locationReceiver) {
                locationReceiver.onLocationReceived(location);
            }
            LogUtils.debug(LOG_TAG, location == null ? "getGpsInfo by provider not worked" :
                    ("getBestProvider worked! -> Longitude: " +location.getLongitude() + " & Latitude: " + location.getLatitude()));
        } catch (SecurityException e) {
            e.printStackTrace();
            if (null != locationReceiver) {
                locationReceiver.onLocationReceived(location);
            }
        }

        return location;
    }

    public void start(LocationReceiver locationReceiver, LocationUploadTask.LocationUploadCallback uploadCallback) {
        // The callbacks are stored before queryBestLocation so its immediate result reaches the
        // new receiver.
        this.locationReceiver = locationReceiver;
        this.uploadCallback = uploadCallback;

        lastLocation = queryBestLocation(activity);
        if (lastLocation == null) {
            // The fused client is created only when no last-known fix exists, so onConnected
            // requests updates only in that case.
            initFusedClient(activity);
        }
        connectApiClient();
    }

    public void stopLocationUpdates() {
        // Does nothing when start found a fix, because the fused client was never created.
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    public void release() {
        stopLocationUpdates();
        // After the client is disconnected, the callbacks are nulled so later results no longer
        // reach the caller's objects.
        apiClient.disconnect();
        if (locationCallback != null) {
            locationCallback = null;
        }
        if (uploadCallback != null) {
            uploadCallback = null;
        }
        if (locationReceiver != null) {
            locationReceiver = null;
        }
    }
}
