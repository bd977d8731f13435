/*
 * Plain field holder that Gson fills by reflection from one venues/search entry. Result_Activity
 * also turns it back into JSON to hand a venue to the details screen, so every field here makes
 * that round trip.
 */
package com.galmevio.nearbyplaces.Jimy;

import java.util.List;

/**
 * One Foursquare venue as Gson reads it from venues/search.
 */
public class Jimy {
    String id;
    String name;
    String url;
    Contact contact;
    Location location;
    List<Category> categories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Contact getContact() {
        return contact;
    }

    public Location getLocation() {
        return location;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
