package com.applovin.sdk;

/**
 * Stand-in for AppLovin's ad sizes.
 */
public class AppLovinAdSize {
    /**
     * The only size here; AppLovin's class also has BANNER.
     */
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTERSTITIAL");

    private final String mLabel;

    private AppLovinAdSize(String label) {
        mLabel = label;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
