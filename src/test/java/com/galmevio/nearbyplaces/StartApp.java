/*
 * Prints a text picture of the first screen: the home activity's title, its tabs with the current
 * one in brackets, and the Emergency grid's labels in rows as wide as the grid's column count.
 */
package com.galmevio.nearbyplaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, not a test (the test command leaves it out): the Foursquare stand-in runs
 * on this machine, the device is ready as Device makes it, and the manifest's launcher activity
 * starts under Robolectric; its first screen is printed.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = Device.ready();
        // The launcher is looked up from the manifest rather than named, so this follows whichever
        // activity the manifest marks.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().visible().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        StringBuilder screen = new StringBuilder(home.getTitle() + "\nTabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Example: "Tabs: [Emergency]  Entertainment  Service" when the first page is current.
            screen.append(i == pager.getCurrentItem() ? " [" : "  ").append(pager.getAdapter().getPageTitle(i))
                    .append(i == pager.getCurrentItem() ? "]" : "");
        }
        GridView grid = (GridView) home.findViewById(R.id.grid_emergency);
        screen.append("\n").append(((TextView) home.findViewById(R.id.holder_name_emergency)).getText()).append(":");
        // Only children the grid has laid out are printed, which may be fewer than its adapter
        // holds.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A new line starts at each multiple of the column count; with 3 columns, children 0,
            // 3 and 6 open rows, and the others follow after " | ".
            screen.append(i % grid.getNumColumns() == 0 ? "\n" : " | ")
                    .append(((TextView) grid.getChildAt(i).findViewById(R.id.text_grid)).getText());
        }
        System.out.println(screen);
    }
}
