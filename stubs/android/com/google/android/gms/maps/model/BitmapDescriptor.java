// Stand-in for Google Maps, a renderer fed by the Google Play services app that no machine here has:
// a marker's icon, which the text view does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
