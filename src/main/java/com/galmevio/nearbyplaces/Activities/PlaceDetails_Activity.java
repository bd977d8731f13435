/*
 * Shows the details of one place passed in from the previous screen. onCreate reads a
 * Gson-serialized Jimy from the intent, fills the name and address, has the map mark its
 * coordinates, and fetches the venue's details through Volley to fill the rating, open state and
 * price and to learn its social handles. The click handlers then read fields set at different
 * times: mobile and url come from the intent object, but facebook_response and twitter_response
 * come only from the details response, so a tap before that response arrives finds them null.
 * goToPhotos sends a second request on the same queue and opens Photos_Activity with the first
 * photo URL. Each click handler first checks connectivity and shows a dialog instead when offline,
 * and a denied permission leads to a dialog whose button returns to HomeActivity.
 */
package com.galmevio.nearbyplaces.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.q42.android.scrollingimageview.ScrollingImageView;
import com.galmevio.nearbyplaces.Jimy.Jimy;
import com.galmevio.nearbyplaces.PictureResponse.PhotoResponse;
import com.galmevio.nearbyplaces.R;
import com.galmevio.nearbyplaces.Tabs.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDetails_Activity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Phone number from the place's contact, held as an int; Call treats 0 as no number and shows
     * the no-mobile dialog instead of dialling.
     */
    int mobile;
    double x, y;
    /**
     * facebook and twitter hold full profile URLs built in the details response; url is the
     * place's own website from the intent object and may be null; id is the venue id used in both
     * request URLs.
     */
    String twitter, facebook, url, opennow, price, openn, id;
    TextView name, address, cost, open,call,photos,site,appname;
    ImageView call_button, web_button, photos_button, facebook_button, twitter_button;
    float rating;
    /**
     * Shared by the Call, WebClick, FacebookClick, TwitterClick and goToPhotos dialogs; each
     * button listener dismisses whatever this field holds at the moment of the tap, which is the
     * dialog created last.
     */
    AlertDialog dialog;
    RatingBar ratingBar;
    private GoogleMap mMap;
    PhotoResponse photoResponse, photo;
    Jimy place;
    /**
     * Created in onCreate; goToPhotos adds its request to it, so it depends on onCreate having run
     * first.
     */
    RequestQueue queue;
    /**
     * Passed to MobileAds.initialize; the interstitial's own unit id is read from the
     * interstitial_ad_unit_id string resource instead.
     */
    static final String adUnitId = "YOUR_ADMOB_APP_ID";
    /**
     * Loaded once in onCreate; its listener shows it as soon as loading finishes.
     */
    private InterstitialAd interstitial;
    /**
     * Written only inside the details response callback and tested by FacebookClick and
     * TwitterClick; null means the venue has no such handle, the response has not arrived yet, or
     * the request or its parsing failed.
     */
    String facebook_response,twitter_response;
    Typeface typeface;

    /**
     * Each request code is matched in onRequestPermissionsResult; keeping the three values
     * distinct keeps their results apart.
     */
    private final int LOCATION_REQUEST_CODE = 2;
    private final int CALL_PHONE_CODE = 3;
    private final int INTERNET_CODE = 4;

    /**
     * Sets up the screen in a fixed order: permission requests and the offline dialog, ads, the
     * map callback, view lookup, then the place data and the details request. The view lookup must
     * come before the place data, since the TextViews are written right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_details);

        // Each call asks only when the permission is not yet granted. INTERNET is a normal
        // permission granted at install, so its request normally asks nothing of the user.
        askPermissions(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_REQUEST_CODE);
        askPermissions(Manifest.permission.CALL_PHONE, CALL_PHONE_CODE);
        askPermissions(Manifest.permission.INTERNET, INTERNET_CODE);

        // Being offline only shows a dialog; onCreate does not stop here, and the rest of the
        // setup and the details request still run.
        if (!isConnected(PlaceDetails_Activity.this)) {
            buildDialog(PlaceDetails_Activity.this);
        }

        askPermissions(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_REQUEST_CODE);
        askPermissions(Manifest.permission.CALL_PHONE, CALL_PHONE_CODE);
        askPermissions(Manifest.permission.INTERNET, INTERNET_CODE);

        // The ads SDK is initialized before the interstitial is built and its load is started.
        MobileAds.initialize(getApplicationContext(), adUnitId);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
        // onAdLoaded shows the interstitial as soon as it loads, over the details screen, with no
        // user action.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady reads x, y and place, which are set further down in this method; it relies on
        // them being set by the time the map is ready.
        mapFragment.getMapAsync(this);

        // Must run before the place data below, which calls setText on the views looked up there.
        initialize_text();
        Van_animation();


        place = null;
        Gson gson = new Gson();
        // The caller must put a Jimy, serialized with Gson, under the "obj" extra. The lines below
        // read place without a null check, so an absent extra stops onCreate here.
        String place_gson = getIntent().getExtras().getString("obj", null);

        if (place_gson != null) {
            place = gson.fromJson(place_gson, Jimy.class);
        }

        // x holds the latitude and y the longitude. onMapReady builds the marker from them and
        // from place, so they must be set before it runs.
        x = place.getLocation().getLat();
        y = place.getLocation().getLng();
        id = place.getId();
        name.setText(place.getName());

        // With no formatted address the formatted string resource is shown in its place.
        if (place.getLocation().getFormattedAddress() == null){
            address.setText(getString(R.string.formatted));
        }else {
            // The value is turned into text and its square brackets removed; e.g. a value whose
            // text is "[12 Main St, Springfield]" shows as "12 Main St, Springfield". A lone ] is
            // a literal in a Java regex, while [ has to be escaped.
            address.setText(place.getLocation().getFormattedAddress().toString().replaceAll("]", "").replaceAll("\\[", ""));
        }


        // A value of 0 makes Call show the no-mobile dialog instead of dialling.
        mobile = place.getContact().getPhone();
        url = place.getUrl();

        // Instantiate the RequestQueue.
        String urlDetails = Result_Activity.foursquare() + "venues/" + id + "?oauth_token=YOUR_FOURSQUARE_OAUTH_TOKEN&v=20170729";
        // The details and the photos requests share this one Volley queue.
        queue = Volley.newRequestQueue(this);
        // Volley delivers the response on the main thread, so the listener can write to the views
        // directly.
        StringRequest detailsRequest = new StringRequest(Request.Method.GET, urlDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;

                        try {
                            // Only the object under "response" is mapped by Gson onto
                            // AllPlaceDetails.Response; a missing key throws JSONException, which
                            // is printed and leaves every label and both handles as they were.
                            jsonObject = new JSONObject(response);
                            jsonObject = jsonObject.getJSONObject("response");
                            com.galmevio.nearbyplaces.AllPlaceDetails.Response responsedata = gson.fromJson(jsonObject.toString(),
                                    com.galmevio.nearbyplaces.AllPlaceDetails.Response.class);

                            // facebook_response is set only when the contact, the username and the
                            // name are all present; twitter_response whenever the contact has a
                            // handle.
                            if (responsedata.getVenue().getContact() != null && responsedata.getVenue().getContact().getFacebookUsername() != null && responsedata.getVenue().getContact().getFacebookName() != null) {

                                facebook_response = responsedata.getVenue().getContact().getFacebookUsername().toString();
                            }
                            if (responsedata.getVenue().getContact() != null && responsedata.getVenue().getContact().getTwitter() != null) {
                                twitter_response = responsedata.getVenue().getContact().getTwitter().toString();
                            }
                            // Both URLs are built even when a handle is null, in which case the
                            // text ends in "null"; the click handlers test facebook_response and
                            // twitter_response instead, so such a URL is never opened.
                            facebook = "https://www.facebook.com/" + facebook_response;
                            twitter = "https://www.twitter.com/" + twitter_response;
                            rating = responsedata.getVenue().getRating();

                            // The rating goes to the bar unchanged; e.g. 8.4 is set as 8.4, and
                            // how many stars that fills depends on the bar's star count and step
                            // size from the layout.
                            if (rating == 0) {
                                ratingBar.setRating(0);
                            } else {
                                ratingBar.setRating(rating);
                            }

                            // With no popular block at all the open label shows notfound.
                            if (responsedata.getVenue().getPopular() != null) {
                                // The state must match the exact English text "Open" or
                                // "Closed". Any other state leaves the open label as it was.
                                if (responsedata.getVenue().getPopular().getState().equals("Open")) {
                                    open.setText(getString(R.string.open));
                                } else if (responsedata.getVenue().getPopular().getState().equals("Closed")) {
                                    open.setText(getString(R.string.closed));
                                }
                            } else {
                                open.setText(getString(R.string.notfound));
                            }

                            // Only the exact price message "Cheap" maps to the cheap label; any
                            // other message, e.g. "Moderate", shows Expensive, and no price block
                            // shows notfound.
                            if (responsedata.getVenue().getPrice() != null && responsedata.getVenue().getPrice() != null && responsedata != null) {
                                if (responsedata.getVenue().getPrice().getMessage().equals("Cheap")) {
                                    cost.setText(getString(R.string.cheap));
                                } else if (!responsedata.getVenue().getPrice().getMessage().equals("Cheap")) {
                                    cost.setText(getString(R.string.Expensive));
                                }
                            } else {
                                cost.setText(getString(R.string.notfound));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only shows a short toast; the labels keep their layout
                // text and both handles stay null, so the Facebook and Twitter buttons show their
                // unavailable dialogs.
                Toast.makeText(PlaceDetails_Activity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });

        // Queued after all the place data above is set, since the callback writes to the same
        // views and fields.
        queue.add(detailsRequest);
    }

    /**
     * Drops a red marker titled with the place name at latitude x and longitude y, and centres the
     * camera on it at zoom 16. mMap keeps the map for the life of the activity.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Add a marker at the place and move the camera
        LatLng latLng = new LatLng(x, y);
        mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(place.getName())
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    /**
     * Looks up the views used by onCreate and the details callback and applies the cocon.ttf font
     * from assets to the five text labels; the image buttons are only looked up here.
     */
    private void initialize_text() {
        name = (TextView) findViewById(R.id.location_text);
        address = (TextView) findViewById(R.id.address_text);
        web_button = (ImageView) findViewById(R.id.web);
        call_button = (ImageView) findViewById(R.id.call);
        photos_button = (ImageView) findViewById(R.id.photos);
        facebook_button = (ImageView) findViewById(R.id.facebook);
        twitter_button = (ImageView) findViewById(R.id.twitter);
        ratingBar = (RatingBar) findViewById(R.id.raiting);
        cost = findViewById(R.id.price);
        open = findViewById(R.id.open);
        appname = findViewById(R.id.appname);
        typeface = Typeface.createFromAsset(getAssets(), "cocon.ttf");
        name.setTypeface(typeface);
        address.setTypeface(typeface);
        cost.setTypeface(typeface);
        open.setTypeface(typeface);
        appname.setTypeface(typeface);

    }

    /**
     * Starts scrolling both ScrollingImageView layers, background and foreground; nothing in this
     * class stops them.
     */
    private void Van_animation() {
        ScrollingImageView scrollingBackground = (ScrollingImageView) findViewById(R.id.scrolling_background);
        ScrollingImageView scrollingBackground1 = (ScrollingImageView) findViewById(R.id.scrolling_foreground);

        // Start scrolling
        scrollingBackground.start();
        scrollingBackground1.start();
    }

    /**
     * Offline taps show the connection dialog. Otherwise a mobile of 0 shows a custom no-number
     * dialog, and any other value is dialled directly with ACTION_CALL; e.g. 5551234 becomes
     * tel:5551234.
     */
    public void Call(View view) {
        if (!isConnected(PlaceDetails_Activity.this)) {
            buildDialog(PlaceDetails_Activity.this);
        } else {
            if (mobile == 0) {
                AlertDialog.Builder alertDialog;
                alertDialog = new AlertDialog.Builder(PlaceDetails_Activity.this);
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.alertdialog_nomobile, null);
                alertDialog.setView(customView);

                TextView first = customView.findViewById(R.id.first);
                Button second = customView.findViewById(R.id.back);
                Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
                first.setTypeface(typefacee);
                second.setTypeface(typefacee);
                dialog = alertDialog.create();
                dialog.show();
                // The dialog closes on a touch outside as well as through the back button in its
                // custom view.
                dialog.setCanceledOnTouchOutside(true);

                second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobile));
                // Checked again at tap time because the permission can be denied or revoked after
                // onCreate asked for it; without it the tap has no effect.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Opens url, the place's own website from the intent object, through ACTION_VIEW; a null url
     * shows the no_web message instead.
     */
    public void WebClick(View view) {
        if (!isConnected(PlaceDetails_Activity.this)) {
            buildDialog(PlaceDetails_Activity.this);
        } else {
            if (url == null) {
                AlertDialog.Builder alertDialog;
                alertDialog = new AlertDialog.Builder(PlaceDetails_Activity.this);
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                // This layout is reused for the website, Facebook, Twitter and photos messages;
                // only the text set on R.id.first changes.
                View customView = inflater.inflate(R.layout.alertdialog_nofacebook_twitter, null);
                TextView line = customView.findViewById(R.id.first);
                line.setText(getString(R.string.no_web));
                Button yes = customView.findViewById(R.id.back);
                Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");

                line.setTypeface(typefacee);
                yes.setTypeface(typefacee);
                alertDialog.setView(customView);
                dialog = alertDialog.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            }
        }
    }

    /**
     * Tests facebook_response, which only the details response sets; a tap before that response,
     * or after one without both a username and a name, shows no_facebook. Otherwise it opens
     * facebook, e.g. a username of cafe.x gives the Facebook base URL followed by cafe.x.
     */
    public void FacebookClick(View view) {
        if (!isConnected(PlaceDetails_Activity.this)) {
            buildDialog(PlaceDetails_Activity.this);
        } else {
            if (facebook_response == null) {
                AlertDialog.Builder alertDialog;
                alertDialog = new AlertDialog.Builder(PlaceDetails_Activity.this);
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.alertdialog_nofacebook_twitter, null);
                TextView line = customView.findViewById(R.id.first);
                line.setText(getString(R.string.no_facebook));
                Button yes = customView.findViewById(R.id.back);
                Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
                line.setTypeface(typefacee);
                yes.setTypeface(typefacee);
                alertDialog.setView(customView);
                dialog = alertDialog.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(facebook));
                startActivity(intent);
            }
        }
    }

    /**
     * Same flow as FacebookClick using twitter_response and twitter; e.g. a handle of cafex opens
     * the Twitter base URL followed by cafex, and a null handle shows no_twitter.
     */
    public void TwitterClick(View view) {
        if (!isConnected(PlaceDetails_Activity.this)) {
            buildDialog(PlaceDetails_Activity.this);
        } else {
            if (twitter_response == null) {
                AlertDialog.Builder alertDialog;
                alertDialog = new AlertDialog.Builder(PlaceDetails_Activity.this);
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.alertdialog_nofacebook_twitter, null);
                TextView line = customView.findViewById(R.id.first);
                line.setText(getString(R.string.no_twitter));
                Button yes = customView.findViewById(R.id.back);
                Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
                line.setTypeface(typefacee);
                yes.setTypeface(typefacee);
                alertDialog.setView(customView);
                dialog = alertDialog.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(twitter));
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the venue's photo list on each tap; if it has any photo, it opens Photos_Activity
     * with only the first URL under the photo_one extra, and an empty list shows no_photos. It
     * uses the queue and id set in onCreate.
     */
    public void goToPhotos(View view) {
        if (!isConnected(PlaceDetails_Activity.this)) {
            buildDialog(PlaceDetails_Activity.this);
        } else {
            // This local url hides the website field of the same name, so this request leaves the
            // value WebClick uses unchanged.
            String url = Result_Activity.foursquare() + "venues/" + id + "/photos?oauth_token=YOUR_FOURSQUARE_OAUTH_TOKEN&v=20170509";
            final Gson gson = new Gson();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("resp", response);

                    JSONObject jsonObject = null;
                    JSONArray jsaArray = null;

                    try {
                        jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");
                        jsonObject = jsonObject.getJSONObject("photos");
                        // Only response.photos.items is read; Gson maps each item onto a
                        // PhotoResponse.
                        jsaArray = jsonObject.getJSONArray("items");
                        PhotoResponse[] photos = gson.fromJson(jsaArray.toString(), PhotoResponse[].class);
                        ArrayList<String> photosUrls = new ArrayList<>();
                        for (PhotoResponse photo : photos) {
                            // A photo URL is the prefix, a fixed size of 700x700 and the suffix
                            // joined together; e.g. a prefix P/ and a suffix /a.jpg give
                            // P/700x700/a.jpg.
                            photosUrls.add(photo.getPrefix() + "700x700" + photo.getSuffix());
                        }

                        if (photosUrls.size() != 0) {
                            String firstPhotoUrl = photosUrls.get(0);
                            if (firstPhotoUrl != null) {
                                Intent intent = new Intent(PlaceDetails_Activity.this, Photos_Activity.class);
                                intent.putExtra("photo_one", firstPhotoUrl);
                                startActivity(intent);
                            }
                        } else if (photosUrls.size() == 0) {
                            AlertDialog.Builder alertDialog;
                            alertDialog = new AlertDialog.Builder(PlaceDetails_Activity.this);
                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                            View customView = inflater.inflate(R.layout.alertdialog_nofacebook_twitter, null);
                            TextView line = customView.findViewById(R.id.first);
                            line.setText(getString(R.string.no_photos));
                            Button yes = customView.findViewById(R.id.back);
                            Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
                            line.setTypeface(typefacee);
                            yes.setTypeface(typefacee);
                            alertDialog.setView(customView);
                            dialog = alertDialog.create();
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(true);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A missing response, photos or items key ends here with a printed stack
                        // trace, with no dialog and no new screen.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request only shows a short toast; no screen is opened.
                    Toast.makeText(PlaceDetails_Activity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(stringRequest);
        }
    }

    /**
     * Returns true only when an active network is connected or connecting and the Wi-Fi or mobile
     * network is also connected or connecting; any other active network on its own, e.g. Ethernet,
     * counts as offline. The local mobile here is a NetworkInfo and hides the phone-number field.
     */
    public boolean isConnected(Context context) {
        boolean connected = true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            final android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                connected = true;
            else connected = false;
        } else
            connected = false;

        return connected;
    }

    /**
     * Shows the no-connection dialog from a custom layout with no button wired here, so it closes
     * by a touch outside or the back key. Its local dialog hides the field, so it never replaces
     * the dialog that the other handlers dismiss.
     */
    public void buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.alertdialog_internet_connection, null);
        TextView title = customView.findViewById(R.id.first);
        TextView msg = customView.findViewById(R.id.second);

        Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");

        msg.setTypeface(typefacee);
        title.setTypeface(typefacee);

        builder.setView(customView);
        final AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows the permissions dialog, which a touch outside does not close. Its button starts
     * HomeActivity with NEW_TASK and CLEAR_TASK, which empty the task HomeActivity is started in
     * before it opens, and then dismisses the dialog.
     */
    public void buildDialogPermision(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.alertdialog_permissions, null);
        TextView title = customView.findViewById(R.id.first);
        Button back = customView.findViewById(R.id.yes);

        Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
        title.setTypeface(typefacee);
        back.setTypeface(typefacee);

        builder.setView(customView);
        final AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlaceDetails_Activity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends one permission per request, and only when it is not yet granted; the answer arrives
     * later in onRequestPermissionsResult with the same request code, and nothing here waits for
     * it, so onCreate goes on while the system prompt is up.
     */
    private void askPermissions(String permission, int requestcode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestcode);
        }
    }

    /**
     * A denial opens one permission dialog, which sends the user back to HomeActivity. An empty
     * grantResults, as for a request sent while another was pending, is a cancellation and shows
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // Each request carries one permission, so grantResults[0] holds its whole answer.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    buildDialogPermision(this);
                break;
            case CALL_PHONE_CODE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    buildDialogPermision(this);
                break;
            case INTERNET_CODE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    buildDialogPermision(this);
                break;
            // An unknown request code returns at once and skips the grant toast below.
            default:
                return;
        }
        // Location, call-phone and internet results all reach this check; a grant shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "asfasfasfaffsf", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Called from onAdLoaded in onCreate; if the ad is not loaded, the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
