// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served): a video's reward.
package com.google.android.gms.ads.reward;

/**
 * Google's RewardItem is an interface.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) { this.type = type; this.amount = amount; }
    public String getType() { return type; }
    public int getAmount() { return amount; }
}
