/*
 * Robolectric tests of Result_Activity against the local FoursquareServer. search starts the
 * activity with the same type and name extras the home grid sends. list waits until either the
 * adapter is set or a toast appears, so a failed request ends the wait instead of running out the
 * clock. The tests cover row names and distances, the intent a tap starts, the failure and empty
 * cases, and Result_ListView's metre-to-kilometre switch.
 */
package com.galmevio.nearbyplaces.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevio.nearbyplaces.Adapter.Result_ListView;
import com.galmevio.nearbyplaces.Device;
import com.galmevio.nearbyplaces.Jimy.Jimy;
import com.galmevio.nearbyplaces.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * Category id for which the server returns the three restaurant venues that the other test
     * classes use.
     */
    static final String RESTAURANTS = "4bf58dd8d48988d16e941735";

    @Before
    public void ready() throws Exception {
        Device.ready();
    }

    static Result_Activity search(String type, String name) {
        Intent intent = new Intent().putExtra("type", type).putExtra("name", name);
        // setup() runs onCreate through resume. With the permission Device granted, the search
        // request is already queued when this returns.
        return Robolectric.buildActivity(Result_Activity.class, intent).setup().get();
    }

    static ListView list(Result_Activity results) throws Exception {
        ListView list = (ListView) results.findViewById(R.id.list_result);
        // The adapter is set only in the response listener, and a toast shows on an error or when
        // there is no location, so one of the two ends the wait.
        Device.waitFor(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return list;
    }

    @Test
    public void listsVenuesOfTheCategoryNearestFirst() throws Exception {
        Result_Activity results = search(RESTAURANTS, "Restaurants");
        ListView list = list(results);
        assertEquals("Restaurants", ((TextView) results.findViewById(R.id.holder_name_result)).getText().toString());
        // Rows under 1000 metres show whole metres with M, and longer ones show kilometres with
        // one decimal, such as 2.5 Km.
        String[][] rows = {{"Corner Grill", "350 M"}, {"Night Owl Diner", "990 M"}, {"Harbor House", "2.5 Km"}};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], row(list, i, R.id.textView));
            assertEquals(rows[i][1], row(list, i, R.id.textView2));
        }
    }

    @Test
    public void tapOnRowStartsDetailsWithThatVenue() throws Exception {
        Result_Activity results = search(RESTAURANTS, "Restaurants");
        ListView list = list(results);
        // Row 2 is Harbor House, the last and farthest row.
        list.performItemClick(null, 2, 0);
        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(PlaceDetails_Activity.class.getName(), started.getComponent().getClassName());
        // Decoding the extra back into Jimy shows the whole venue, location included, went through
        // Gson.
        Jimy venue = new Gson().fromJson(started.getStringExtra("obj"), Jimy.class);
        assertEquals("harbor-house", venue.getId());
        assertEquals(40.758, venue.getLocation().getLat(), 1e-9);
    }

    @Test
    public void failedRequestToastsErrorAndNoMatchGivesAnEmptyList() throws Exception {
        String url = System.getProperty("foursquare.url");
        // Appending a segment sends the search to a path the server does not serve, which Volley
        // reports as an error.
        System.setProperty("foursquare.url", url + "missing/");
        list(search(RESTAURANTS, "Restaurants"));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        // The latest toast stays recorded across activities, so it is cleared before checking that
        // the empty case shows none.
        ShadowToast.reset();
        // Puts the base back so the next search reaches the server; Device.ready would also reset
        // it before the next test.
        System.setProperty("foursquare.url", url);
        // The server has no venues for this category, so the list gets an adapter with zero rows
        // and no Error toast appears.
        assertEquals(0, list(search("4bf58dd8d48988d17b941735", "Zoo")).getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Under 1000 metres the distance shows in M, from 1000 on in Km; a venue without a category binds too. */
    @Test
    public void distanceTurnsToKmAtOneThousandMetres() {
        // Built straight from JSON, so the adapter is checked without the network. The first
        // venue's only category is an empty object; the second has none.
        Jimy[] venues = new Gson().fromJson("[{\"name\":\"a\",\"location\":{\"distance\":999},\"categories\":[{}]},"
                + "{\"name\":\"b\",\"location\":{\"distance\":1000},\"categories\":[]}]", Jimy[].class);
        Result_ListView adapter = new Result_ListView(RuntimeEnvironment.getApplication(), R.layout.list_view_element, venues);
        // getView needs a parent to inflate rows against, and a bare FrameLayout is enough.
        FrameLayout parent = new FrameLayout(adapter.getContext());
        assertEquals("999 M", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.textView2)).getText().toString());
        assertEquals("1.0 Km", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.textView2)).getText().toString());
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view for that position instead of reading a laid-out child, so rows
        // off screen are checked too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
