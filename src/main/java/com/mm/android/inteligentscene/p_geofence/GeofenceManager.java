/*
 * Gives the geofence screens access to Google Play services location through one shared instance.
 * connect() starts the GoogleApiClient, and its onConnected callback builds a high-accuracy
 * LocationRequest. When fine location permission is granted and location is switched on, that
 * request subscribes this object to fused location updates. Each update goes to the single
 * LocationCallback2 registered through setLocationCallback. Connection failures are shown to the
 * user as a toast, and addGeofence keeps a one-element list describing the current region.
 */
package com.mm.android.inteligentscene.p_geofence;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.mm.android.mobilecommon.location.LocationHelper;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;

public class GeofenceManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private GoogleApiClient apiClient = new GoogleApiClient.Builder(AppContextHolder.getContext())
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();

    GeofencingClient geofencingClient = LocationServices.getGeofencingClient(AppContextHolder.getContext());

    private ArrayList<Geofence> geofences = new ArrayList<>();

    private static volatile GeofenceManager instance;
    private ConnectCallback connectCallback;
    private LocationCallback2 locationCallback;
    public LocationRequest locationRequest;

    public static long locationInterval = 10 * 1000;
    /**
     * Computed once when the class loads, so it stays 5000 ms even if locationInterval is changed
     * later; createLocationRequest reads the current locationInterval but always uses this fixed
     * fastest value.
     */
    public static final long fastestLocationInterval = locationInterval / 2;

    public interface ConnectCallback {
        void onConnected();
    }

    public interface LocationCallback2 {
        void onLocation(Location location);
    }

    private GeofenceManager() {
    }

    public static GeofenceManager getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to other threads.
        if (instance == null) {
            synchronized (GeofenceManager.class) {
                if (instance == null) {
                    instance = new GeofenceManager();
                }
            }
        }

        return instance;
    }

    public void addGeofence(GeofenceRegion geofenceRegion) {
        // Clearing first means the list holds only the most recently added region.
        geofences.clear();
        // Expiration is in milliseconds, so 5000000 ms is about 83 minutes; both enter and exit
        // transitions are requested.
        Geofence geofence = new Geofence.Builder().setRequestId(geofenceRegion.getRequestId()).setCircularRegion(
                geofenceRegion.getLatitude(),
                geofenceRegion.getLongitude(),
                geofenceRegion.getRadius()).setExpirationDuration(5000000).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        geofences.add(geofence);
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && LocationHelper.isLocationEnabled(AppContextHolder.getContext());
    }

    public void startMonitoring() {
    }


    public void connect() {
        // Dropping an existing connection before connecting forces a fresh onConnected, which
        // rebuilds the location request and subscribes again.
        if (apiClient.isConnected()){
            apiClient.disconnect();
        }
        apiClient.connect();
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(locationInterval);
        locationRequest.setFastestInterval(fastestLocationInterval);

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Must come after the setters above, because requestLocationUpdates passes this
        // locationRequest to the fused provider.
        requestLocationUpdates();
    }

    public void getAddress(LatLng latLng, AddressResolver.AddressCallback addressCallback) {
        new AddressResolver(AppContextHolder.getContext(), addressCallback).execute(latLng);
    }

    public void setLocationCallback(LocationCallback2 callback) {
        // Only one listener is kept; a later call replaces the earlier one, and null stops
        // forwarding.
        locationCallback = callback;
    }

    public void checkConnection() {
        if (!apiClient.isConnected()) {
            Log.i("GeofenceManager", "无法连接谷歌服务");
            return;
        }
        startMonitoring();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        createLocationRequest();
        if (connectCallback != null)
            connectCallback.onConnected();

        Log.i("GeofenceManager", "GoogleApiClient onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("GeofenceManager", "GoogleApiClient onConnectionFailed ->" + connectionResult.getErrorCode());
        // Code 1 is ConnectionResult.SERVICE_MISSING, which gets its own message, separate from
        // all other failures.
        if (connectionResult.getErrorCode() == 1) {
            Toast.makeText(AppContextHolder.getContext(), "Google play service missing", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AppContextHolder.getContext(), "Google play service connect failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (locationCallback != null) {
            locationCallback.onLocation(location);
        }
    }

    public void requestLocationUpdates() {
        // Returns silently if permission is missing or location is off, so no updates arrive and
        // LocationCallback2 is not called until this runs again with both in place.
        if (!hasLocationPermission()) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
                this);
    }

}
