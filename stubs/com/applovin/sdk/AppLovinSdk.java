package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK: one SDK whose ad service hands out ads.
 */
public class AppLovinSdk {
    private static final AppLovinSdk sSdk = new AppLovinSdk();
    private final AppLovinAdService mAdService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return sSdk;
    }

    public AppLovinAdService getAdService() {
        return mAdService;
    }
}
