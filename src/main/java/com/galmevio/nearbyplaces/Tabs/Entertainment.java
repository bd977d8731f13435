/*
 * Fragment for the entertainment and shopping tab, built the same way as the emergency tab: a
 * banner ad, a titled grid, and tiles that lead to a results screen. The grid holds thirty-nine
 * fixed categories, each with an icon, a localized label and a category id string. A tap checks
 * for a Wi-Fi or mobile connection at that moment. It then either shows a no-connection dialog or
 * starts Result_Activity, carrying the tile's id under type and its label under name.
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

public class Entertainment extends Fragment {
    GridView gridview;
    /**
     * Written only by the adapter's getView; onCreateView uses its own local of the same name for
     * the title.
     */
    Typeface typeface;
    private AdView mAdView;
    static final String adUnitId = "ca-app-pub-0000000000000000~0000000000";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_entertainment, container, false);

        // Initializing the ads SDK comes before the banner's loadAd call, and it repeats whenever
        // this fragment's view is recreated.
        MobileAds.initialize(getActivity().getApplicationContext(), adUnitId);
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        gridview = (GridView) rootView.findViewById(R.id.grid_shops);

        TextView tool_bar = (TextView) rootView.findViewById(R.id.holder_name_shops);
        // This local shadows the typeface field, so the field stays null until the first tile is
        // bound.
        Typeface typeface= Typeface.createFromAsset(getActivity().getAssets(), "cocon.ttf");
        tool_bar.setTypeface(typeface);

        // Because the adapter gets the application context rather than the Activity, starting the
        // results screen from a tile needs FLAG_ACTIVITY_NEW_TASK.
        gridview.setAdapter(new ImageAdapter(getActivity().getApplicationContext()));
        return rootView;
    }
    /**
     * Non-static inner class: its constructor calls the fragment's getString and its tiles call
     * getActivity. It only works while the fragment is attached, which holds when onCreateView
     * builds it.
     */
    public class ImageAdapter extends BaseAdapter {

        Context context;
        ArrayList<TapsItems> myJobs;

        ImageAdapter(Context context)
        {
            this.context = context;
            // Tiles appear in the order they are added here. getCount returns the list size, 39,
            // and a tile's position picks its entry for the extras.
            myJobs = new ArrayList<TapsItems>();
            myJobs.add(new TapsItems(R.drawable.resturant,getString(R.string.Restaurants),"4bf58dd8d48988d16e941735"));
            myJobs.add(new TapsItems(R.drawable.cafes,getString(R.string.Cafes),"4bf58dd8d48988d16d941735"));
            myJobs.add(new TapsItems(R.drawable.mall,getString(R.string.Malls),"4bf58dd8d48988d1fd941735"));
            myJobs.add(new TapsItems(R.drawable.cinemas,getString(R.string.Cinemas),"4bf58dd8d48988d17f941735"));
            myJobs.add(new TapsItems(R.drawable.theaters,getString(R.string.Theaters),"4bf58dd8d48988d137941735"));
            myJobs.add(new TapsItems(R.drawable.bar,getString(R.string.Bar),"4bf58dd8d48988d116941735"));
            myJobs.add(new TapsItems(R.drawable.nightclub,getString(R.string.Nightclub),"4bf58dd8d48988d11f941735"));
            myJobs.add(new TapsItems(R.drawable.lounge,getString(R.string.Lounge),"4bf58dd8d48988d121941735"));
            myJobs.add(new TapsItems(R.drawable.groceries,getString(R.string.Food_Drink),"4bf58dd8d48988d1f9941735"));
            myJobs.add(new TapsItems(R.drawable.hyper_market,getString(R.string.Hypermarket),"52f2ab2ebcbc57f1066b8b46"));
            myJobs.add(new TapsItems(R.drawable.super_market,getString(R.string.Supermarket),"50be8ee891d4fa8dcc7199a7"));
            myJobs.add(new TapsItems(R.drawable.cafes,getString(R.string.Miscellaneous_Shop),"4bf58dd8d48988d1ff941735"));
            myJobs.add(new TapsItems(R.drawable.pastries,getString(R.string.Pastries),"4bf58dd8d48988d1d0941735"));
            myJobs.add(new TapsItems(R.drawable.mobile_shop,getString(R.string.Mobile_Shop),"4f04afc02fb6e1c99f3db0bc"));
            myJobs.add(new TapsItems(R.drawable.reflector,getString(R.string.Ph_Studio),"554a5e17498efabeda6cc559"));
            myJobs.add(new TapsItems(R.drawable.cosmetics,getString(R.string.Cosmetics),"4bf58dd8d48988d10c951735"));
            myJobs.add(new TapsItems(R.drawable.jewelery,getString(R.string.Jewellery),"4bf58dd8d48988d111951735"));
            myJobs.add(new TapsItems(R.drawable.giftshof,getString(R.string.Gift_Shop),"4bf58dd8d48988d128951735"));
            myJobs.add(new TapsItems(R.drawable.perfume,getString(R.string.Perfumes),"52f2ab2ebcbc57f1066b8b23"));
            myJobs.add(new TapsItems(R.drawable.clothes,getString(R.string.Clothes),"4bf58dd8d48988d103951735"));
            myJobs.add(new TapsItems(R.drawable.roses,getString(R.string.Roses),"4bf58dd8d48988d11b951735"));
            myJobs.add(new TapsItems(R.drawable.furniture,getString(R.string.Furniture),"4bf58dd8d48988d1f8941735"));
            myJobs.add(new TapsItems(R.drawable.mat,getString(R.string.Carpet_Store),"52f2ab2ebcbc57f1066b8b2a"));
            myJobs.add(new TapsItems(R.drawable.camera,getString(R.string.Camera_Store),"4eb1bdf03b7b55596b4a7491"));
            myJobs.add(new TapsItems(R.drawable.bike,getString(R.string.Bike_Shop),"4bf58dd8d48988d115951735"));
            myJobs.add(new TapsItems(R.drawable.motorcyc,getString(R.string.Motorcycle_Shop),"5032833091d4c4b30a586d60"));
            myJobs.add(new TapsItems(R.drawable.toy,getString(R.string.Toy_Game_Store),"4bf58dd8d48988d1f3941735"));
            myJobs.add(new TapsItems(R.drawable.book,getString(R.string.Book_Store),"4bf58dd8d48988d114951735"));
            myJobs.add(new TapsItems(R.drawable.library,getString(R.string.Libraries),"4bf58dd8d48988d12f941735"));
            myJobs.add(new TapsItems(R.drawable.pet_service,getString(R.string.Pet_service),"5032897c91d4c4b30a586d69"));
            myJobs.add(new TapsItems(R.drawable.pet,getString(R.string.Pet_Sotre),"4bf58dd8d48988d100951735"));
            myJobs.add(new TapsItems(R.drawable.forest,getString(R.string.Breathing_Area),"52e81612bcbc57f1066b7a28"));
            myJobs.add(new TapsItems(R.drawable.event,getString(R.string.Events),"4d4b7105d754a06373d81259"));
            myJobs.add(new TapsItems(R.drawable.wedding,getString(R.string.Wedding_Hall),"56aa371be4b08b9a8d5734c5"));
            myJobs.add(new TapsItems(R.drawable.pool,getString(R.string.Pool_Hall),"4bf58dd8d48988d1e3931735"));
            myJobs.add(new TapsItems(R.drawable.gamepad,getString(R.string.Gaming_Cafe),"4bf58dd8d48988d18d941735"));
            myJobs.add(new TapsItems(R.drawable.computer,getString(R.string.Internet_Cafe),"4bf58dd8d48988d1f0941735"));
            myJobs.add(new TapsItems(R.drawable.beach,getString(R.string.Beach),"4bf58dd8d48988d1e2941735"));
            myJobs.add(new TapsItems(R.drawable.zoo,getString(R.string.Zoo),"4bf58dd8d48988d17b941735"));
        }

        @Override
        public int getCount() {
            return myJobs.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects are exposed through the adapter; code inside it reads myJobs by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0, so item ids carry no meaning here.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new tile is inflated on each call with a null parent. convertView is never reused,
            // so a tile scrolled back into view is rebuilt with a new listener.
            View view_grid = getActivity().getLayoutInflater().inflate(R.layout.grid_view_element,null);

            ImageView pic = (ImageView) view_grid.findViewById(R.id.pic_grid);
            TextView grid_name= (TextView) view_grid.findViewById(R.id.text_grid);

            // Loads the font from assets for every tile that is bound and keeps the last one in
            // the field.
            typeface= Typeface.createFromAsset(getActivity().getAssets(), "cocon.ttf");
            grid_name.setTypeface(typeface);

            TapsItems temp = myJobs.get(position);

            pic.setImageResource(temp.img_grid);
            grid_name.setText(temp.grid_name);
            // position is final so the listener can read it. On a tap it looks up the same entry
            // again; for example, position 0 sends the label from R.string.Restaurants with its
            // id.
            view_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The check uses the hosting activity's connectivity service and runs on each
                    // tap, so a tile that failed earlier works once a network returns.
                    if(!isConnected(getActivity()))
                    {
                        buildDialog(getActivity());
                    }

                    else
                    {
                        Intent i = new Intent(context, Result_Activity.class);
                        i.putExtra("type",myJobs.get(position).api_name);
                        i.putExtra("name",myJobs.get(position).grid_name);
                        // An application context is not an Activity, so starting an activity from
                        // it requires the new task flag or the call fails.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            });
            return view_grid;
        }
    }
    /**
     * Two tests must both pass: there must be an active network that is connected or connecting,
     * and a Wi-Fi or mobile network that is connected or connecting. For instance, an active Wi-Fi
     * link passes both. With no active network the result is false at once, and an active network
     * of some other type fails the second test.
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
     * Builds the no-connection dialog from a custom layout, using the activity's inflater and the
     * app font on both text views; c is used only for the builder. It has no buttons and closes on
     * an outside touch or a cancel.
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
