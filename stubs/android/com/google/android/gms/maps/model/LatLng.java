// Stand-in for Google Maps, a renderer fed by the Google Play services app that no machine here has:
// a point.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // No clamping here, while the real LatLng clamps latitude to ±90 and wraps longitude into
        // -180 to 180.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude;
    }
}
