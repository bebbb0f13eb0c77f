package com.valridor.getmachinelikespro;

/**
 * Ad settings shared by the screens.
 */
public class AdConfig {
    /** The interstitial ad unit: the ads SDK's published test unit. */
    public static final String adUnitId = "ca-app-pub-3940256099942544/1033173712";
}
