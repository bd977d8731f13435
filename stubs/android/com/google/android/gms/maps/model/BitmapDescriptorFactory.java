// Stand-in for Google Maps, a renderer fed by the Google Play services app that no machine here has:
// the called members only.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        // The hue is ignored here, unlike the real factory, which tints the marker.
        return new BitmapDescriptor();
    }
}
