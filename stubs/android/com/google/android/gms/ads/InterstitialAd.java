// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: no ad ever loads.
// So no interstitial is ever loaded, and none shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Always false here, while the SDK returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
