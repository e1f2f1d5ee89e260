// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served): an InterstitialAd's
// callbacks, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdFailedToLoad(int errorCode) { }
}
