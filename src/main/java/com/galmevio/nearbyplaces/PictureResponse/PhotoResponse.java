/*
 * Gson fills both strings from the photo item's keys of the same names; either is null when the
 * item lacks it.
 */
package com.galmevio.nearbyplaces.PictureResponse;

/**
 * One Foursquare photo item; its address is prefix + size + suffix.
 */
public class PhotoResponse {
    String prefix;
    String suffix;

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }
}
