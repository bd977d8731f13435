/*
 * Holds app-specific permission name strings as constants inside a nested permission class.
 */
package com.galmevio.nearbyplaces;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.galmevio.nearbyplaces.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.galmevio.nearbyplaces.permission.MAPS_RECEIVE";
    }
}
