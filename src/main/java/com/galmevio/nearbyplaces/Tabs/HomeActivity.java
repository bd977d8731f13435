/*
 * Sets up the home screen as a swiping pager whose pages are the category fragments. The tabs
 * string array supplies both the titles and the page count.
 */
package com.galmevio.nearbyplaces.Tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.galmevio.nearbyplaces.R;

/**
 * The launcher: the Emergency, Entertainment and Service tabs in a pager.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Final so the anonymous adapter can read it.
        final String[] titles = getResources().getStringArray(R.array.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 give Emergency and Entertainment, and any later position gives
                // Service, so a fourth title in R.array.tabs would add a second Service page.
                return position == 0 ? new Emergency() : position == 1 ? new Entertainment() : new Service();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
