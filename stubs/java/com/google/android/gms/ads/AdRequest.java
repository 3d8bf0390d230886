/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. The request carries no targeting data; the stand-in ad views always "load" it.
 */
package com.google.android.gms.ads;

/**
 * An ad request, built only through its Builder as the app does.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
