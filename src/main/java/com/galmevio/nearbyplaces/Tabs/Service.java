/*
 * Shows a fragment with a banner ad and a grid of place categories, where each tile comes from a
 * TapsItems entry held by the inner adapter. onCreateView inflates the layout, starts the ad
 * library, loads one ad and gives the grid its adapter. Tapping a tile checks connectivity through
 * isConnected. When offline, buildDialog shows a custom alert; otherwise Result_Activity starts
 * with the tile's category key and label. The adapter calls the fragment's getString and
 * getActivity, so it depends on the fragment being attached.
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

public class Service extends Fragment {
    private AdView mAdView;
    static final String adUnitId = "ca-app-pub-0000000000000000~0000000000";
    GridView gridview;
    Typeface typeface;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.tab_services, container, false);
        // The ad library is initialized before the first ad request below is built and sent.
        MobileAds.initialize(getActivity().getApplicationContext(), adUnitId);

        mAdView = (AdView)view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        gridview=(GridView)view.findViewById(R.id.grid_service);
        TextView tooblar_text=(TextView)view.findViewById(R.id.holder_name_services);
        // The font is read from the app's assets folder, and the same file also styles the dialog
        // text and every grid label.
        Typeface typeface= Typeface.createFromAsset(getActivity().getAssets(),"cocon.ttf");
        tooblar_text.setTypeface(typeface);
        // The adapter gets the application context, which is why a tile click adds
        // FLAG_ACTIVITY_NEW_TASK when starting the result screen.
        gridview.setAdapter(new ImageAdapter(getActivity().getApplicationContext()));


        return view;
    }
    //connection
    public boolean isConnected(Context context) {
        // The result is true only when an active network exists and is connected or connecting,
        // and the Wi-Fi or mobile network is also connected or connecting. For example, a
        // connecting active network with no Wi-Fi info and a connected mobile network gives true,
        // while an active network of another type with Wi-Fi and mobile both down gives false.
        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection MissingPermission
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        // A null active network means there is no network at all, so the else branch returns
        // false.
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting())
                    || (wifi != null && wifi.isConnectedOrConnecting()))
                connected = true;
        } else
            connected = false;

        return connected;
    }
    /**
     * Builds the offline alert from a custom layout. The dialog has no buttons, so touching
     * outside is how the user closes it. It reads the activity's inflater and assets, so the
     * fragment must be attached.
     */
    public void buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);


        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null root is used because the builder places this view inside the dialog's own frame
        // through setView.
        View dialogLayout = inflater.inflate(R.layout.alertdialog_internet_connection, null);
        TextView first = (TextView) dialogLayout.findViewById(R.id.ops);
        TextView title = (TextView) dialogLayout.findViewById(R.id.first);
        TextView msg = (TextView) dialogLayout.findViewById(R.id.second);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "cocon.ttf");
        // Only the title and message get the custom font, and the view found as first keeps the
        // layout's font.
        msg.setTypeface(typeface);
        title.setTypeface(typeface);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();


    }
    /**
     * Feeds the grid from a fixed list built once in the constructor. The list index is the grid
     * position, so reordering the add calls reorders the tiles and changes what each click sends.
     */
    public class ImageAdapter extends BaseAdapter {
        Context context;
        ArrayList<TapsItems> myJobs;
        /**
         * Each label is resolved through the enclosing fragment's getString, so this must be
         * created while the fragment is attached, as it is in onCreateView.
         */
        ImageAdapter(Context context)
        {
            this.context=context;
            myJobs = new ArrayList<>();
            // Each entry pairs a drawable, a localized label and the category key that is later
            // sent unchanged as the "type" extra.
            myJobs.add(new TapsItems(R.drawable.banks,getString(R.string.Banks),"4bf58dd8d48988d10a951735"));
            myJobs.add(new TapsItems(R.drawable.atm,getString(R.string.ATM),"52f2ab2ebcbc57f1066b8b56"));
            myJobs.add(new TapsItems(R.drawable.currencies,getString(R.string.Currency_Exchange),"5744ccdfe4b0c0459246b4be"));
            myJobs.add(new TapsItems(R.drawable.hotel,getString(R.string.Hotels),"4bf58dd8d48988d1fa931735"));
            myJobs.add(new TapsItems(R.drawable.mosque,getString(R.string.Mosques),"4bf58dd8d48988d138941735"));
            myJobs.add(new TapsItems(R.drawable.church,getString(R.string.Churches),"4bf58dd8d48988d132941735"));
            myJobs.add(new TapsItems(R.drawable.bus_station,getString(R.string.Bus),"4bf58dd8d48988d1fe931735"));
            myJobs.add(new TapsItems(R.drawable.train_station,getString(R.string.Train),"4bf58dd8d48988d129951735"));
            myJobs.add(new TapsItems(R.drawable.subway_station,getString(R.string.Merto),"4bf58dd8d48988d1fd931735"));
            myJobs.add(new TapsItems(R.drawable.parking,getString(R.string.Parking),"4c38df4de52ce0d596b336e1"));
            myJobs.add(new TapsItems(R.drawable.gas_station,getString(R.string.Gas_Stations),"4bf58dd8d48988d113951735"));
            myJobs.add(new TapsItems(R.drawable.car_rental,getString(R.string.Car_Rental),"4bf58dd8d48988d1ef941735"));
            myJobs.add(new TapsItems(R.drawable.car_rent,getString(R.string.Auto_Dealership),"4eb1c1623b7b52c0e1adc2ec"));
            myJobs.add(new TapsItems(R.drawable.automotive,getString(R.string.Automotive_Shop),"4bf58dd8d48988d124951735"));
            myJobs.add(new TapsItems(R.drawable.car_wash,getString(R.string.Car_Wash),"4f04ae1f2fb6e1c99f3db0ba"));
            myJobs.add(new TapsItems(R.drawable.nurseries,getString(R.string.Nurseries),"4f4533814b9074f6e4fb0107"));
            myJobs.add(new TapsItems(R.drawable.school,getString(R.string.Schools),"4bf58dd8d48988d13b941735"));
            myJobs.add(new TapsItems(R.drawable.universities,getString(R.string.Universities),"4d4b7105d754a06372d81259"));
            myJobs.add(new TapsItems(R.drawable.center,getString(R.string.Student_Center),"4bf58dd8d48988d1ab941735"));
            myJobs.add(new TapsItems(R.drawable.stadium,getString(R.string.Stadium),"4bf58dd8d48988d184941735"));
            myJobs.add(new TapsItems(R.drawable.travel_agency,getString(R.string.Travel_Agency),"4f04b08c2fb6e1c99f3db0bd"));
            myJobs.add(new TapsItems(R.drawable.dry_clean,getString(R.string.Dry_Clean),"52f2ab2ebcbc57f1066b8b1d"));
            myJobs.add(new TapsItems(R.drawable.tailor_shop,getString(R.string.Tailor_Shop),"5032781d91d4c4b30a586d5b"));
            myJobs.add(new TapsItems(R.drawable.clubs,getString(R.string.Clubs),"52e81612bcbc57f1066b7a2e"));
            myJobs.add(new TapsItems(R.drawable.gym,getString(R.string.Gym),"4bf58dd8d48988d175941735"));
            myJobs.add(new TapsItems(R.drawable.game_area,getString(R.string.Games_area),"4bf58dd8d48988d1e7941735"));
            myJobs.add(new TapsItems(R.drawable.toilet,getString(R.string.Public_Bathroom),"5744ccdfe4b0c0459246b4c4"));
            myJobs.add(new TapsItems(R.drawable.sauna,getString(R.string.Sauna),"58daa1558bbb0b01f18ec1ae"));
            myJobs.add(new TapsItems(R.drawable.spa,getString(R.string.Spa),"4bf58dd8d48988d1ed941735"));
            myJobs.add(new TapsItems(R.drawable.hairdresser,getString(R.string.Hairdresser),"4bf58dd8d48988d110951735"));
            myJobs.add(new TapsItems(R.drawable.icon,getString(R.string.Factory),"4eb1bea83b7b6f98df247e06"));
            myJobs.add(new TapsItems(R.drawable.office,getString(R.string.Office),"4e52adeebd41615f56317744"));
            myJobs.add(new TapsItems(R.drawable.museum,getString(R.string.Museums),"4bf58dd8d48988d181941735"));
            myJobs.add(new TapsItems(R.drawable.castle,getString(R.string.Castle),"50aaa49e4b90af0d42d5de11"));
            myJobs.add(new TapsItems(R.drawable.info,getString(R.string.Tourist),"4f4530164b9074f6e4fb00ff"));

        }

        @Override
        public int getCount() {
            return myJobs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh tile and binds a click listener that captures this
            // position.
            View view_grid=getActivity().getLayoutInflater().inflate(R.layout.grid_view_element,null);
            ImageView imageView=(ImageView)view_grid.findViewById(R.id.pic_grid);
            final TextView textView=(TextView)view_grid.findViewById(R.id.text_grid);
            // The shared typeface field is reloaded from assets for every tile before it is
            // applied.
            typeface= Typeface.createFromAsset(getActivity().getAssets(),"cocon.ttf");
            textView.setTypeface(typeface);
            final TapsItems temp = myJobs.get(position);
            imageView.setImageResource(temp.img_grid);
            textView.setText(temp.grid_name);
            view_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked at tap time, not when the grid is built, so a tile
                    // tapped after the network drops shows the dialog instead of opening results.
                    if (!isConnected(getActivity())) buildDialog(getActivity());
                    else {
                        // Here context is the application context passed from onCreateView, and
                        // starting an activity from a non-activity context requires the new-task
                        // flag added below.
                        Intent i = new Intent(context, Result_Activity.class);
                        // The category key and label travel under the extra names "type" and
                        // "name", so the receiving screen must read the same names.
                        i.putExtra("type", myJobs.get(position).api_name);
                        i.putExtra("name", myJobs.get(position).grid_name);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            });
            return view_grid;
        }
    }
}
