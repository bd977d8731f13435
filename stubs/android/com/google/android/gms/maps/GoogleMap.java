// Stand-in for Google Maps, a renderer fed by the Google Play services app that no machine here has:
// it writes its marker and its camera on the map's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final TextView view;
    private String marker = "", camera = "";

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        // Replaces any earlier marker, while the real map keeps each one and returns a Marker.
        marker = options.getTitle() + " at " + options.getPosition() + "\n";
        view.setText(marker + camera);
    }

    public void moveCamera(CameraUpdate update) {
        camera = "camera at " + update.target + ", zoom " + update.zoom;
        view.setText(marker + camera);
    }
}
