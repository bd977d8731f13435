/*
 * Shared test setup: ready prepares the environment before each test, and waitFor lets
 * asynchronous work finish. The FoursquareServer sits in a static field, so one server serves
 * every test in the JVM. The system property, permissions and simulated location are set anew on
 * each call, because Robolectric resets the application between tests.
 */
package com.galmevio.nearbyplaces;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import foursquare.FoursquareServer;

/**
 * The device that the app runs on here: the Foursquare stand-in on this machine, the permissions
 * that the app is granted at its install and a user at the prompts, and a location beside the
 * stand-in's venues.
 */
public final class Device {
    /**
     * Kept across tests; null only until the first ready call.
     */
    static FoursquareServer server;

    /** Starts the stand-in once, points the app at it, grants the permissions and sets the location. */
    public static Application ready() throws Exception {
        if (server == null) {
            server = new FoursquareServer();
        }
        // Result_Activity reads this property on every request, so a test may change it, and the
        // next ready call puts it back.
        System.setProperty("foursquare.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates become the ll parameter of every search.
        here.setLatitude(40.758);
        here.setLongitude(-73.9855);
        // This simulated location is what getLastKnownLocation(GPS_PROVIDER) returns to
        // Result_Activity.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return app;
    }

    /**
     * Runs the main looper and the clock until done holds, for five seconds at most: Picasso hands
     * its results on after a delay on that clock.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms make the five-second cap. The condition is tested before each round,
        // so one that already holds returns at once.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // The real sleep lets background threads such as Volley's network work progress, while
            // idleFor moves the main looper's clock by the same 20 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
