// Stand-in for Google Maps, a renderer fed by the Google Play services app that no machine here has:
// the called members only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
