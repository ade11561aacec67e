package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource SDK: init makes one rewarded video available, which can be shown
 * while the app is in front.
 */
public class IronSource {
    private static RewardedVideoListener sListener;
    private static String sAppKey;
    private static boolean sVideo;
    private static boolean sInFront;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
    }

    /**
     * Makes the video available and reports it at once; IronSource's SDK loads one in the
     * background and reports availability later.
     */
    public static void init(Activity activity, String appKey) {
        sAppKey = appKey;
        sVideo = true;
        sListener.onRewardedVideoAvailabilityChanged(true);
    }

    public static void onResume(Activity activity) {
        sInFront = true;
    }

    public static void onPause(Activity activity) {
        sInFront = false;
    }

    public static boolean isRewardedVideoAvailable() {
        return sVideo && sInFront;
    }

    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable()) {
            sListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        sVideo = false;
        sListener.onRewardedVideoAdOpened();
        sListener.onRewardedVideoAdStarted();
        sListener.onRewardedVideoAdEnded();
        sListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo", sAppKey));
        sListener.onRewardedVideoAdClosed();
    }
}
