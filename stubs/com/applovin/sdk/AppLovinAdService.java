package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AppLovin's ad service: a load comes back later on the main looper, as one over
 * the network would.
 */
public class AppLovinAdService {
    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adReceived(new AppLovinAd(size));
            }
        });
    }
}
