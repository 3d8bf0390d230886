/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Instead of contacting the ad network it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ads SDK; only the initialization call the app makes.
 */
public class MobileAds {

    private MobileAds() {
    }

    /**
     * A no-op: the stand-in ad views need no set-up, and there is no ad network to register with.
     */
    public static void initialize(Context context, String appId) {
    }
}
