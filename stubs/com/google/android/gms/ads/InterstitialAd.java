// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): an ad loads at
// once when requested, and showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener listener) { adListener = listener; }
    public boolean isLoaded() { return loaded; }
    /** A load ends inside loadAd, so none is ever in progress. */
    public boolean isLoading() { return false; }

    /**
     * Loads even when no ad unit id has been set, while the real InterstitialAd throws
     * IllegalStateException if loadAd comes before setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        if (loaded) {
            Log.i("InterstitialAd", "Stand-in ad shown and closed: " + adUnitId);
            loaded = false; // before onAdClosed, so a reload there sticks
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
