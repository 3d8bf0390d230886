/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Same callbacks, all empty, for the app to override.
 */
package com.google.android.gms.ads;

/**
 * Ad life-cycle callbacks; the stand-in views call onAdLoaded and onAdOpened, never
 * onAdFailedToLoad.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
