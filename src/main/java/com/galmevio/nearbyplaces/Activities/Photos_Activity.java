/*
 * Shows one place photo: the URL passed in the "photo_one" intent extra is loaded into an
 * ImageView with Picasso. During onCreate the activity shows a dialog if there is no network,
 * requests location, phone-call and internet permissions separately, and loads a banner and an
 * interstitial ad. The interstitial is shown as soon as it finishes loading. Permission answers
 * come back through onRequestPermissionsResult, where any denial opens a dialog whose button
 * restarts HomeActivity in a fresh task.
 */
package com.galmevio.nearbyplaces.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.galmevio.nearbyplaces.R;
import com.galmevio.nearbyplaces.Tabs.HomeActivity;

public class Photos_Activity extends AppCompatActivity {
    ImageView image;
    private InterstitialAd interstitial;
    private AdView mAdView;
   /**
    * This constant is only passed to MobileAds.initialize; the interstitial takes its unit id from
    * a string resource instead.
    */
   static final String adUnitId = "ca-app-pub-0000000000000000~0000000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        // The connectivity dialog does not block, so the rest of onCreate runs whether or not the
        // device is online.
        if(!isConnected(Photos_Activity.this)) buildDialog(Photos_Activity.this);
        // Each permission gets its own request with its own code, so the result handler can tell
        // which one answered.
        askPermissions(Manifest.permission.ACCESS_FINE_LOCATION,LOCATION_REQUEST_CODE);
        askPermissions(Manifest.permission.CALL_PHONE,CALL_PHONE_CODE);
        askPermissions(Manifest.permission.INTERNET,INTERNET_CODE);
        MobileAds.initialize(getApplicationContext(),adUnitId);
        mAdView = (AdView)findViewById(R.id.adView);
        // One AdRequest is built here and reused for both the banner and the interstitial.
        AdRequest adReq = new AdRequest.Builder().build();
        mAdView.loadAd(adReq);
        //Admob interstitial
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.loadAd(adReq);
        // Each time the interstitial finishes loading, it is shown straight away through
        // displayInterstitial.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        image=(ImageView)findViewById(R.id.image);
        name=(TextView)findViewById(R.id.name_placephoto);

        // This font is kept in a field for the title; each dialog loads its own copy from the same
        // asset.
        typeface = Typeface.createFromAsset(getAssets(), "cocon.ttf");
        name.setTypeface(typeface);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "photo_one" key yields null.
        String photoUrl=getIntent().getExtras().getString("photo_one",null);
        // If the load fails, the launcher mipmap is shown in place of the photo.
        Picasso.with(getApplicationContext())
                .load(photoUrl)
                .error(R.mipmap.ic_launcher)
                .into(image);

    }

    /**
     * These request codes are matched in onRequestPermissionsResult and only need to differ from
     * one another.
     */
    private final int LOCATION_REQUEST_CODE = 2;
    private final int CALL_PHONE_CODE = 3;
    private final int INTERNET_CODE = 4;
    TextView name;
    Typeface typeface;

    /**
     * Touches outside the dialog do not close it. Its only button relaunches HomeActivity and
     * dismisses the dialog, taking the user off this screen.
     */
    public void buildDialogPermision(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.alertdialog_permissions, null);
        TextView tv = (TextView) dialogLayout.findViewById(R.id.first);
        Button b = (Button) dialogLayout.findViewById(R.id.yes);

        Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
        tv.setTypeface(typefacee);
        b.setTypeface(typefacee);

        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Photos_Activity.this,HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the current task before HomeActivity
                // starts, so Back cannot return to this photo screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                dialog.dismiss();
            }
        });
    }

    /**
     * When the permission is already granted, no request is sent, and no result callback arrives
     * for that code.
     */
    private void askPermissions(String permission, int requestcode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestcode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        // Only grantResults[0] is checked, which matches the single-permission arrays built in
        // askPermissions.
        switch (requestCode) {

            case LOCATION_REQUEST_CODE:
                // An empty result array means the request was cancelled, as when it was sent while
                // another was pending, and it shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    buildDialogPermision(Photos_Activity.this);
                }
                break;

            case CALL_PHONE_CODE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    buildDialogPermision(Photos_Activity.this);
                }
                break;
            case INTERNET_CODE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    buildDialogPermision(Photos_Activity.this);
                }
                break;
                default:
        }
    }

    /**
     * Returns true only if the active network is connected or connecting and the Wi-Fi or mobile
     * network is too. For example, an active link with both Wi-Fi and mobile down returns false.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // && binds tighter than ||, so this reads as (mobile up) or (Wi-Fi up).
            connected = mobile != null && mobile.isConnectedOrConnecting() || wifi != null && wifi.isConnectedOrConnecting();
            return connected;
        } else return false;
    }

    /**
     * Unlike the permission dialog, this warning closes on an outside touch, and it has no buttons
     * wired here.
     */
    public void buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.alertdialog_internet_connection, null);
        TextView tv = (TextView) dialogLayout.findViewById(R.id.first);
        TextView tv2 = (TextView) dialogLayout.findViewById(R.id.second);

        Typeface typefacee = Typeface.createFromAsset(getAssets(), "cocon.ttf");
        tv2.setTypeface(typefacee);
        tv.setTypeface(typefacee);

        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    public void displayInterstitial() {
        // This check prevents show() from being called before the ad has loaded.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
