/*
 * Keeps one interstitial in a static field shared by all callers: setupAds creates it and starts a
 * load, and showAd shows it once loaded and asks for the next.
 */
package com.valridor.getmachinelikespro;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial shared by the screens, shown on demand.
 */
public class AdHelper {
    private static InterstitialAd interstitial;

    /** Prepares the shared interstitial and starts loading it. */
    public static void setupAds(Context context, View rootView) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(AdConfig.adUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the shared interstitial when it has loaded, then loads the next one. */
    public static void showAd(Context context) {
        // Before setupAds, or while a load is still pending, the call does nothing, so no ad is
        // queued for later.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }
}
