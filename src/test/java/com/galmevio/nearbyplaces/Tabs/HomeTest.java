/*
 * Robolectric tests of HomeActivity and its three tab fragments. start readies the device and
 * builds a fresh home activity for each test, keeping app, home and pager for the tests to use.
 * The tests check each tab's title, header, ad view and grid contents. They check that a grid tap
 * starts Result_Activity with the category's type and name when online, and shows the
 * no-connection dialog and starts nothing when offline. They also check how each fragment's
 * isConnected judges the network.
 */
package com.galmevio.nearbyplaces.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevio.nearbyplaces.Activities.Result_Activity;
import com.galmevio.nearbyplaces.Device;
import com.galmevio.nearbyplaces.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Application app;
    HomeActivity home;
    ViewPager pager;

    @Before
    public void start() throws Exception {
        app = Device.ready();
        home = Robolectric.setupActivity(HomeActivity.class);
        pager = (ViewPager) home.findViewById(R.id.pager);
    }

    @Test
    public void opensOnThreeTabsWithTheirGrids() throws Exception {
        // Per tab: title, header id, grid id, item count, first label, first icon and last label.
        Object[][] tabs = {
                {"Emergency", R.id.holder_name_emergency, R.id.grid_emergency, 11, "Police", R.drawable.police, "City Hall"},
                {"Entertainment", R.id.holder_name_shops, R.id.grid_shops, 39, "Restaurants", R.drawable.resturant, "Zoo"},
                {"Service", R.id.holder_name_services, R.id.grid_service, 35, "Banks", R.drawable.banks, "Tourist Information"}};
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Selecting the page makes the pager create and show that fragment, so its views can
            // be found and isShown holds.
            pager.setCurrentItem(i);
            assertEquals(tabs[i][0], pager.getAdapter().getPageTitle(i));
            TextView header = (TextView) home.findViewById((int) tabs[i][1]);
            assertTrue(header.isShown() && header.getText().length() > 0);
            // The ad view must sit beside the header in the same parent.
            assertTrue(((View) header.getParent()).findViewById(R.id.adView) instanceof AdView);
            GridView grid = (GridView) home.findViewById((int) tabs[i][2]);
            assertEquals(tabs[i][3], grid.getAdapter().getCount());
            assertEquals(tabs[i][4], label(grid, 0));
            // Compares the drawable's resource id, not its pixels.
            assertEquals((int) tabs[i][5], shadowOf(((ImageView) grid.getAdapter().getView(0, null, grid)
                    .findViewById(R.id.pic_grid)).getDrawable()).getCreatedFromResId());
            // Count minus one gives the last item's label.
            assertEquals(tabs[i][6], label(grid, (int) tabs[i][3] - 1));
        }
    }

    @Test
    public void tapOnlineStartsResultsOfThatCategory() {
        GridView grid = (GridView) home.findViewById(R.id.grid_emergency);
        // performClick on a view fresh from getView fires only a listener set on that view, so
        // this relies on the adapter attaching the tap handling to each row.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Read from the application, which records activity starts made from any context in the
        // test.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Result_Activity.class.getName(), started.getComponent().getClassName());
        // The grid passes the category id under "type" and the label under "name", the extras
        // Result_Activity reads.
        assertEquals("4bf58dd8d48988d12e941735", started.getStringExtra("type"));
        assertEquals("Police", started.getStringExtra("name"));
    }

    @Test
    public void tapOfflineShowsNoConnectionDialog() {
        // No active network is how the test goes offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GridView grid = (GridView) home.findViewById(R.id.grid_emergency);
        grid.getAdapter().getView(3, null, grid).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.no_connection),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.first)).getText().toString());
        // Nothing may start while the dialog is shown.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Each tab's isConnected: online only when Wi-Fi or mobile is up behind an active network. */
    @Test
    public void isConnectedNeedsActiveWifiOrMobile() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ethernet reports connected yet must still count as offline, since only Wi-Fi and mobile
        // count.
        NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        for (Object tab : new Object[]{new Emergency(), new Entertainment(), new Service()}) {
            // Each fragment gets the same three cases in turn: Wi-Fi up, only ethernet, and no
            // network.
            shadowOf(cm).setActiveNetworkInfo(wifi);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            // Mobile info is cleared, so Wi-Fi alone must make the fragment online.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            assertTrue(connected(tab));
            shadowOf(cm).setActiveNetworkInfo(ethernet);
            // Wi-Fi info is cleared too, so only ethernet remains behind the active network.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            assertFalse(connected(tab));
            shadowOf(cm).setActiveNetworkInfo(null);
            assertFalse(connected(tab));
        }
    }

    private boolean connected(Object tab) {
        // Each fragment declares its own isConnected, so the call is routed by type. The fragments
        // are never attached and get home as their context.
        return tab instanceof Emergency ? ((Emergency) tab).isConnected(home)
                : tab instanceof Entertainment ? ((Entertainment) tab).isConnected(home) : ((Service) tab).isConnected(home);
    }

    private static String label(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.text_grid)).getText().toString();
    }
}
