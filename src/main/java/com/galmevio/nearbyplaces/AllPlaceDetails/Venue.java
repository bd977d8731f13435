/*
 * Gson target for the venue object of the details reply, holding the nested Contact, Popular and
 * Price objects. A missing rating reads as 0f because a float field keeps its default, while a
 * missing nested object stays null.
 */
package com.galmevio.nearbyplaces.AllPlaceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Foursquare's details of one venue: its social accounts, its rating out of 10, whether it is
 * open and its price.
 */
public class Venue {

    @SerializedName("contact")
    @Expose
    private Contact contact;

    @SerializedName("rating")
    @Expose
    private float rating;

    @SerializedName("popular")
    @Expose
    private Popular popular;

    @SerializedName("price")
    @Expose
    private Price price;

    public Contact getContact() {
        return contact;
    }

    public float getRating() {
        return rating;
    }

    public Popular getPopular() {
        return popular;
    }

    public Price getPrice() {
        return price;
    }
}
