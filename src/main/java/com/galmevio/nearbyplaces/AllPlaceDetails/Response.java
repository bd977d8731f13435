/*
 * Gson entry point for the details reply's response object. getVenue returns null when the reply
 * has no venue key.
 */
package com.galmevio.nearbyplaces.AllPlaceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "response" object of Foursquare's venues/<id> answer.
 */
public class Response {

    @SerializedName("venue")
    @Expose
    private Venue venue;

    public Venue getVenue() {
        return venue;
    }
}
