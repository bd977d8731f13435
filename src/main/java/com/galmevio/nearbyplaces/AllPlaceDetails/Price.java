/*
 * Gson target for a venue's price object. Only the message is kept, and it is null when the reply
 * has none.
 */
package com.galmevio.nearbyplaces.AllPlaceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A venue's price tier, told by its message such as "Cheap".
 */
public class Price {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
