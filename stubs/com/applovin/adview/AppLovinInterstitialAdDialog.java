/*
 * Fires display, full playback and hide at once, never a click; AppLovin's real dialog first shows
 * the ad on screen.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stand-in for AppLovin's interstitial dialog: plays an ad through its listeners.
 */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener mDisplayListener;
    private AppLovinAdVideoPlaybackListener mPlaybackListener;
    private AppLovinAdClickListener mClickListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        mPlaybackListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        mClickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        mDisplayListener.adDisplayed(ad);
        mPlaybackListener.videoPlaybackBegan(ad);
        mPlaybackListener.videoPlaybackEnded(ad, 100, true);
        mDisplayListener.adHidden(ad);
    }
}
