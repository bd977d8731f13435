/*
 * Gson target for the contact object inside a venue's details reply. @SerializedName ties each
 * field to its JSON key, and a key absent from the reply leaves its field null, so readers must
 * check before use.
 */
package com.galmevio.nearbyplaces.AllPlaceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A venue's social accounts.
 */
public class Contact {

    @SerializedName("facebookUsername")
    @Expose
    private String facebookUsername;

    @SerializedName("facebookName")
    @Expose
    private String facebookName;

    @SerializedName("twitter")
    @Expose
    private String twitter;

    public String getFacebookUsername() {
        return facebookUsername;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getTwitter() {
        return twitter;
    }
}
