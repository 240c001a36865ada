// Stand-in for the ad service's interstitial ad, which can't be had here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "no ad service here; " + adUnitId + " stays unloaded");
    }

    /**
     * Always false, unlike the real ad once one has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
