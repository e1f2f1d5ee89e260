// Stand-in for Google Mobile Ads' RewardedVideoAd (play-services-ads is not served): a video loads at
// once when requested; showing it opens, starts, rewards and closes it at once.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public RewardedVideoAdListener getRewardedVideoAdListener() { return listener; }
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }
    public boolean isLoaded() { return loaded; }
    public void resume(Context context) { }
    public void pause(Context context) { }
    public void destroy(Context context) { listener = null; loaded = false; }

    /**
     * Loads at once and never calls onRewardedVideoAdFailedToLoad, unlike Google's, which fetches
     * an ad asynchronously.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    /**
     * All callbacks run synchronously within show.
     */
    public void show() {
        if (loaded) {
            Log.i("RewardedVideoAd", "Stand-in video shown and rewarded: " + adUnitId);
            loaded = false; // before the callbacks, so a reload from onRewardedVideoAdClosed sticks
            RewardedVideoAdListener l = listener;
            if (l != null) {
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoStarted();
                l.onRewarded(new RewardItem("reward", 1));
                l.onRewardedVideoAdClosed();
            }
        }
    }
}
