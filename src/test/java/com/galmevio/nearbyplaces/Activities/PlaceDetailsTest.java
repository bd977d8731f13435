/*
 * Robolectric tests of PlaceDetails_Activity, reached the way a user reaches it: a restaurant
 * search in Result_Activity, a tap on a row, and the started intent built into a new details
 * activity. GRILL, NIGHT_OWL and HARBOR are row positions in that search, and each venue has a
 * different mix of present and absent fields. text, dialogText and click turn the screen's
 * reactions into strings. A button's outcome is then compared either as "action data" of the
 * started intent or as the text of the dialog shown instead.
 */
package com.galmevio.nearbyplaces.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galmevio.nearbyplaces.Device;
import com.galmevio.nearbyplaces.R;
import com.galmevio.nearbyplaces.Tabs.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsTest {
    /**
     * Row indexes in the order the search returns the venues, nearest first, as ResultTest checks.
     */
    static final int GRILL = 0, NIGHT_OWL = 1, HARBOR = 2;

    @Before
    public void ready() throws Exception {
        Device.ready();
    }

    /** Details of the restaurant in that row, started as Result_Activity starts them. */
    static PlaceDetails_Activity details(int row) throws Exception {
        Result_Activity results = ResultTest.search(ResultTest.RESTAURANTS, "Restaurants");
        // A null view and id 0 are enough, because the tap handler uses only the position.
        ResultTest.list(results).performItemClick(null, row, 0);
        // Robolectric only records the started intent, so it is built here into a real
        // PlaceDetails_Activity.
        PlaceDetails_Activity details = Robolectric.buildActivity(PlaceDetails_Activity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        // The open field is filled from the details response, so non-empty text shows that this
        // second request has arrived; even NIGHT_OWL gets "Not found" there.
        Device.waitFor(() -> text(details, R.id.open).length() > 0);
        return details;
    }

    static String text(PlaceDetails_Activity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        // Reads the first text view of the newest dialog; this throws if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.first)).getText().toString();
    }

    static String click(PlaceDetails_Activity details, int button) {
        details.findViewById(button).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        // Example: the call button of a venue with a number gives "android.intent.action.CALL
        // tel:5550101". When nothing was started, the dialog's text is returned instead.
        return started == null ? dialogText() : started.getAction() + " " + started.getDataString();
    }

    @Test
    public void showsNameAddressAndMarksTheMap() throws Exception {
        PlaceDetails_Activity details = details(GRILL);
        assertEquals("Corner Grill", text(details, R.id.location_text));
        assertEquals("12 West 44th Street, New York, NY 10036", text(details, R.id.address_text));
        String map = ((TextView) details.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        // The map fragment's view is read here as a TextView describing its marker and zoom: the
        // venue name and coordinates first, with "zoom 16.0" at the end.
        assertTrue(map, map.startsWith("Corner Grill at 40.761148, -73.9855\n") && map.endsWith("zoom 16.0"));
    }

    @Test
    public void showsRatingOpenStateAndPrice() throws Exception {
        // Each row holds a venue, its expected rating, its open text and its price text. NIGHT_OWL
        // lacks all three, so it expects 0 and "Not found".
        Object[][] venues = {{GRILL, 8.6f, "Open", "Cheap"}, {HARBOR, 7.1f, "Closed", "Expensive"},
                {NIGHT_OWL, 0f, "Not found", "Not found"}};
        for (Object[] venue : venues) {
            PlaceDetails_Activity details = details((int) venue[0]);
            assertEquals((float) venue[1], ((RatingBar) details.findViewById(R.id.raiting)).getRating(), 0.05f);
            assertEquals(venue[2], text(details, R.id.open));
            assertEquals(venue[3], text(details, R.id.price));
        }
        // NIGHT_OWL is also the venue with no address lines, which gives the fallback text.
        assertEquals("No address given", text(details(NIGHT_OWL), R.id.address_text));
    }

    @Test
    public void callDialsThePhoneOrSaysThereIsNone() throws Exception {
        assertEquals(Intent.ACTION_CALL + " tel:5550101", click(details(GRILL), R.id.call));
        assertEquals("This place has no phone number.", click(details(HARBOR), R.id.call));
    }

    @Test
    public void websiteOpensTheUrlOrSaysThereIsNone() throws Exception {
        assertEquals(Intent.ACTION_VIEW + " http://cornergrill.example.com", click(details(GRILL), R.id.web));
        assertEquals("This place has no website.", click(details(HARBOR), R.id.web));
    }

    @Test
    public void facebookAndTwitterOpenTheAccountsOrSayThereAreNone() throws Exception {
        PlaceDetails_Activity grill = details(GRILL);
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/cornergrill", click(grill, R.id.facebook));
        assertEquals(Intent.ACTION_VIEW + " https://www.twitter.com/cornergrill", click(grill, R.id.twitter));
        PlaceDetails_Activity harbor = details(HARBOR);
        assertEquals("This place has no Facebook page.", click(harbor, R.id.facebook));
        // HARBOR has a Twitter account but no Facebook page, so each button is judged on its own
        // field.
        assertEquals(Intent.ACTION_VIEW + " https://www.twitter.com/harborhouse", click(harbor, R.id.twitter));
        assertEquals("This place has no Twitter account.", click(details(NIGHT_OWL), R.id.twitter));
    }

    @Test
    public void offlineSaysSoAndADeniedPermissionLeadsHome() throws Exception {
        PlaceDetails_Activity details = details(GRILL);
        // A null active network takes the test offline. Every button must then show the
        // no-connection dialog instead of starting anything.
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.call, R.id.web, R.id.photos, R.id.facebook, R.id.twitter}) {
            assertEquals("No internet connection", click(details, button));
        }
        // Answers the call permission prompt with a denial, as the system would. The dialog that
        // follows has a yes button that must lead to HomeActivity.
        details.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a first start the app asks for location and calls, and asking is no denial. */
    @Test
    public void firstStartAsksWithoutSendingHome() throws Exception {
        Result_Activity results = ResultTest.search(ResultTest.RESTAURANTS, "Restaurants");
        ResultTest.list(results).performItemClick(null, GRILL, 0);
        // Denied after the tap but before the details activity is built, so only that activity
        // starts without the permissions. No dialog may come from its own prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(PlaceDetails_Activity.class, shadowOf(results).getNextStartedActivity()).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
