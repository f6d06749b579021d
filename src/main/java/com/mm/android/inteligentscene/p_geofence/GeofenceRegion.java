package com.mm.android.inteligentscene.p_geofence;

/**
 * A circular area to watch: its centre (longitude, latitude) and radius in metres. The request id
 * names the geofence built from it after its centre and radius.
 */
public class GeofenceRegion {
    private final double longitude;
    private final double latitude;
    private final int radius;

    public GeofenceRegion(double longitude, double latitude, int radius) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getRequestId() {
        return longitude + "," + latitude + "," + radius;
    }
}
