/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Instead of fetching a full-screen ad it "loads" at once and shows a plain full-screen
 * dialog with the word "Ad" that closes on tap.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Full-screen ad placeholder. Like the real one it can be shown once per load.
 */
public class InterstitialAd {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String adUnitId = null;
    private AdListener adListener = null;
    private boolean loaded = false;

    /**
     * The context must be an Activity, since show() opens a dialog on it.
     */
    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds, answering on the main looper as the real SDK answers asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        // No ad unit id is required here, unlike the real SDK, which throws IllegalStateException
        // when loading without one.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // A shown ad is used up; the next show needs a new load, as with the real SDK.
        loaded = false;

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView textView = new TextView(context);
        textView.setText("Ad");
        textView.setTextSize(32);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(textView);
        dialog.show();

        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
