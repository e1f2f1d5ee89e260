// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served). The stand-in ads
// ignore targeting, so the test devices are only accepted.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Ignores the device id, while the real builder marks that device to receive test ads.
         */
        public Builder addTestDevice(String deviceId) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
