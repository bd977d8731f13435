/*
 * Fragment for the emergency tab: it loads a banner ad, sets the tab title's font and fills a grid
 * with eleven fixed service categories. Each tile holds an icon, a localized label and a category
 * id string. Tapping a tile first checks for a Wi-Fi or mobile connection. Without one it shows a
 * custom no-connection dialog; otherwise it opens Result_Activity with the tile's id and label as
 * extras.
 */
package com.galmevio.nearbyplaces.Tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.galmevio.nearbyplaces.Activities.Result_Activity;
import com.galmevio.nearbyplaces.R;

import java.util.ArrayList;

public class Emergency extends Fragment {

    GridView gridview;
    Typeface typeface;
    private AdView mAdView;
    static final String adUnitId = "ca-app-pub-0000000000000000~0000000000";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_emergency, container, false);

        // The SDK is initialized before the banner's load request, and this runs again each time
        // the fragment's view is created.
        MobileAds.initialize(getActivity().getApplicationContext(), adUnitId);
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        TextView tool_bar = (TextView) rootView.findViewById(R.id.holder_name_emergency);
        gridview = (GridView) rootView.findViewById(R.id.grid_emergency);

        Typeface typeface= Typeface.createFromAsset(getActivity().getAssets(), "cocon.ttf");
        tool_bar.setTypeface(typeface);
        // The adapter receives the application context, which is why the click handler must add
        // FLAG_ACTIVITY_NEW_TASK when it starts the result screen.
        gridview.setAdapter(new ImageAdapter(getActivity().getApplicationContext()));
        return rootView;
    }
    /**
     * Inner, non-static class so it can call the fragment's getString and getActivity. It must
     * therefore be built while the fragment is attached, as onCreateView does.
     */
    public class ImageAdapter extends BaseAdapter {

        Context context;
        ArrayList<TapsItems> myJobs;

        ImageAdapter(Context context)
        {

            this.context = context;
            myJobs = new ArrayList<TapsItems>();
            // The order of these adds is the grid order, and the tapped position indexes this list
            // to pick the extras that are sent on.
            myJobs.add(new TapsItems(R.drawable.police,getString(R.string.Police),"4bf58dd8d48988d12e941735"));
            myJobs.add(new TapsItems(R.drawable.fire_station,getString(R.string.Fire_Station),"4bf58dd8d48988d12c941735"));
            myJobs.add(new TapsItems(R.drawable.post_office,getString(R.string.Post_Office),"4bf58dd8d48988d172941735"));
            myJobs.add(new TapsItems(R.drawable.rank,getString(R.string.Military_Base),"4e52adeebd41615f56317744"));
            myJobs.add(new TapsItems(R.drawable.hospital,getString(R.string.Hospitals),"4bf58dd8d48988d196941735"));
            myJobs.add(new TapsItems(R.drawable.clinics,getString(R.string.Clinics),"4bf58dd8d48988d104941735"));
            myJobs.add(new TapsItems(R.drawable.pharmacy,getString(R.string.Pharmacies),"4bf58dd8d48988d10f951735"));
            myJobs.add(new TapsItems(R.drawable.analtical,getString(R.string.Analytical),"5744ccdfe4b0c0459246b4d6"));
            myJobs.add(new TapsItems(R.drawable.embassy,getString(R.string.Embassies),"4bf58dd8d48988d12c951735"));
            myJobs.add(new TapsItems(R.drawable.courthouse,getString(R.string.Courthouse),"4bf58dd8d48988d12b941735"));
            myJobs.add(new TapsItems(R.drawable.cityhall,getString(R.string.CityHall),"4bf58dd8d48988d129941735"));
        }

        @Override
        public int getCount() {
            return myJobs.size();
        }

        @Override
        public Object getItem(int position) {
            // Adapter items are not exposed; getView and the click handler read myJobs by position
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Each call inflates a new tile with no parent and ignores convertView, so a new
            // listener is attached every time.
            View view_grid = getActivity().getLayoutInflater().inflate(R.layout.grid_view_element,null);

            ImageView pic = (ImageView) view_grid.findViewById(R.id.pic_grid);
            TextView grid_name= (TextView) view_grid.findViewById(R.id.text_grid);

            typeface= Typeface.createFromAsset(getActivity().getAssets(), "cocon.ttf");
            grid_name.setTypeface(typeface);

            TapsItems temp = myJobs.get(position);

            pic.setImageResource(temp.img_grid);
            grid_name.setText(temp.grid_name);
            view_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Connectivity is checked at tap time, not when the grid is built.
                    if(!isConnected(getActivity()))
                    {
                        buildDialog(getActivity());
                    }

                    else
                    {
                        Intent i = new Intent(context, Result_Activity.class);
                        i.putExtra("type",myJobs.get(position).api_name);
                        i.putExtra("name",myJobs.get(position).grid_name);
                        // Required because context is the application context, not an Activity,
                        // and starting an activity from a non-Activity context needs a new task.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            });
            return view_grid;
        }
    }

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or the
     * mobile network is too. No active network gives false. An active network of another type also
     * gives false while both Wi-Fi and mobile are down.
     */
    public boolean isConnected(Context context)
    {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo!=null && netinfo.isConnectedOrConnecting())
        {
            android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
            {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Shows the no-connection layout as a dialog, with the app font on both texts. No buttons are
     * added, so the user dismisses it by touching outside or by cancelling it.
     */
    public void buildDialog(Context c)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.alertdialog_internet_connection,null);
        TextView txt1 = (TextView) customView.findViewById(R.id.first);
        TextView txt2 = (TextView) customView.findViewById(R.id.second);
        Typeface typefacee= Typeface.createFromAsset(getActivity().getAssets(), "cocon.ttf");
        txt2.setTypeface(typefacee);
        txt1.setTypeface(typefacee);
        builder.setView(customView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
