// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): reaches no ad service
// and hands out the RewardedVideoAd stand-in.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    /**
     * Only logs; Google's version starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) { Log.i("MobileAds", "Stand-in ads for " + appId); }
    public static RewardedVideoAd getRewardedVideoAdInstance(Activity activity) { return new RewardedVideoAd(); }
}
