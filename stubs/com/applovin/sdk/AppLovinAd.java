package com.applovin.sdk;

/**
 * Stand-in for an AppLovin ad: an ad of one size.
 */
public class AppLovinAd {
    private final AppLovinAdSize mSize;

    AppLovinAd(AppLovinAdSize size) {
        mSize = size;
    }

    @Override
    public String toString() {
        return "AppLovinAd{" + mSize + "}";
    }
}
