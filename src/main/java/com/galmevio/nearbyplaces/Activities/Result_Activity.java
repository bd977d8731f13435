/*
 * Turns a category from the starting intent into a Foursquare venue search and shows the venues as
 * a list. onCreate builds the views and the tap handler. It then runs search at once if location
 * permission is held; otherwise it asks for it, and onRequestPermissionsResult runs search after
 * the answer. search reads the last GPS location and sends one Volley GET. On reply it fills the
 * shared venues array, which the adapter and the tap handler both read by position.
 */
package com.galmevio.nearbyplaces.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galmevio.nearbyplaces.Adapter.Result_ListView;
import com.galmevio.nearbyplaces.Jimy.Jimy;
import com.galmevio.nearbyplaces.R;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the Foursquare venues of one category around the device's last known location, as
 * Foursquare orders them, nearest first. It is started with the category id under "type" and its
 * label under "name"; a tapped venue goes to PlaceDetails_Activity as Gson JSON under "obj".
 */
public class Result_Activity extends AppCompatActivity {

    TextView header;
    ListView listView;
    /**
     * Set only by a successful search response. List positions index straight into it, so it and
     * the adapter must always hold the same array.
     */
    Jimy[] venues;
    /**
     * Loaded from the cocon.ttf asset on each onCreate; only the header uses it.
     */
    Typeface typeface;

    /**
     * Request code sent with the location permission prompt.
     */
    private final int LOCATION_REQUEST_CODE = 2;

    /**
     * Foursquare's address, read at each request; the system property "foursquare.url" sets
     * another one.
     */
    static String foursquare() {
        // search appends its path straight after this base, so any value set here needs a trailing
        // slash, like the default.
        return System.getProperty("foursquare.url", "https://api.foursquare.com/v2/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        header = (TextView) findViewById(R.id.holder_name_result);
        listView = (ListView) findViewById(R.id.list_result);
        typeface = Typeface.createFromAsset(getAssets(), "cocon.ttf");
        header.setTypeface(typeface);
        // The starting intent must carry extras: getExtras() returns null without any, and this
        // line would then throw.
        header.setText(getIntent().getExtras().getString("name"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Result_Activity.this, PlaceDetails_Activity.class);
                // Rows exist only once the adapter is set, and venues is assigned just before it,
                // so position always indexes the array the list shows. The whole venue goes as
                // JSON, so the details screen gets every field Gson read.
                intent.putExtra("obj", new Gson().toJson(venues[position]));
                startActivity(intent);
            }
        });
        // The search waits for the answer when the location permission has to be asked for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            search();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs whatever the user answered. search checks the permission again itself, so a denial
        // ends in the Error toast rather than an exception.
        search();
    }

    /**
     * Asks Foursquare for the venues of the category around the last known location. Without a
     * location, or when the request fails, the user gets the "Error" toast; no venue gives an
     * empty list.
     */
    private void search() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location here = null;
        // Needed because search is also reached after a denied prompt; reading the location
        // without the grant would throw a SecurityException.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only the GPS provider's cached location is read and no updates are requested, so a
            // device that has none yet gets null here.
            here = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (here == null) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with a location of 40.758, -73.9855 and type 4bf58dd8d48988d16e941735, the URL
        // is base + "venues/search?ll=40.758,-73.9855&categoryId=4bf58dd8d48988d16e941735"
        // followed by the token and version parameters.
        String url = foursquare() + "venues/search?ll=" + here.getLatitude() + "," + here.getLongitude()
                + "&categoryId=" + getIntent().getExtras().getString("type")
                + "&oauth_token=YOUR_FOURSQUARE_OAUTH_TOKEN&v=20170729";
        // A new queue is made on every search. Volley delivers both listeners on the main thread,
        // so they may touch the views directly.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest searchRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects {"response":{"venues":[...]}}. An empty venues array gives a
                            // zero-length array and an empty list, not a toast.
                            JSONArray jsonArray = new JSONObject(response).getJSONObject("response").getJSONArray("venues");
                            // Gson fills each Jimy by field name and keeps the reply's order, and
                            // the list shows that order as is.
                            venues = new Gson().fromJson(jsonArray.toString(), Jimy[].class);
                            listView.setAdapter(new Result_ListView(Result_Activity.this, R.layout.list_view_element, venues));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx replies both land here, so a wrong base address
                // shows the same toast as having no location.
                Toast.makeText(Result_Activity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(searchRequest);
    }
}
