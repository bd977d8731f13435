/*
 * Gson target for a search venue's location object. A missing distance reads as 0 because the
 * field is an int, and formattedAddress stays null when the reply gives no lines.
 */
package com.galmevio.nearbyplaces.Jimy;

import java.util.List;

/**
 * Where a venue is: its coordinates, its distance in whole metres from the searched point and its
 * address lines.
 */
public class Location {
    double lat;
    double lng;
    int distance;
    List<String> formattedAddress;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getDistance() {
        return distance;
    }

    public List<String> getFormattedAddress() {
        return formattedAddress;
    }
}
