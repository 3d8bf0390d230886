package com.bralelor.android.common;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

/**
 * Requests an interstitial ad and shows it as soon as it has loaded. The activity is held weakly,
 * so a slow ad does not keep a closed screen alive.
 */
public class AdmobAdManager {

    /**
     * Placeholder unit id; the real one is not part of the source.
     */
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private final WeakReference<Activity> activityReference;

    /**
     * The caller creates the reference. The manager only reads it and never holds the activity
     * strongly between calls.
     */
    public AdmobAdManager(WeakReference<Activity> activityReference) {
        this.activityReference = activityReference;
    }

    public void loadAd() {
        Activity activity = activityReference.get();
        // A collected or finishing activity gets no ad request at all.
        if (activity == null || activity.isFinishing())
            return;

        // Each call builds its own ad, so two calls request and show two ads.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The user may have left the screen while the ad was loading.
                Activity current = activityReference.get();
                if (current != null && !current.isFinishing() && interstitialAd.isLoaded())
                    interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
