package sdk.adv;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import sdk.common.adv.AdvConfig;
import sdk.common.adv.Logger;
import sdk.platform.AdvPlatform;
import sdk.platform.AdvSelector;

public class VideoOfIronSource {

    /**
     * Only this one activity class, matched by exact fully qualified name, is handled. A null
     * activity becomes "" and gives false.
     */
    private static boolean isAdv(Activity activity) {
        String name = activity == null ? "" : activity.getClass().getName();
        return "com.belle.selfie.GalleryCollageActivity".equals(name);
    }

    public static void onCreated(Activity activity) {
        if (isAdv(activity)) {
            // Without an IronSource config, nothing is registered or initialized.
            AdvConfig config = AdvSelector.Get().findAdvConfig(AdvPlatform.IR_w);
            Logger.e("adsdk", "VideoOfIronSource.onCreated: " + config);
            if (config != null) {
                // The listener is set before init so it is in place for any callback init
                // triggers. Every callback only logs; rewards and failures lead to no action here.
                IronSource.setRewardedVideoListener(
                        new RewardedVideoListener() {
                            /**
                             * Invoked when the RewardedVideo ad view has opened.
                             * Your Activity will lose focus. Please avoid performing heavy
                             * tasks till the video is closed.
                             */
                            @Override
                            public void onRewardedVideoAdOpened() {
                                Logger.e("adsdk", "onRewardedVideoAdOpened");
                            }

                            /**
                             * Invoked when the RewardedVideo ad view is about to be closed.
                             * Your activity will now regain its focus.
                             */
                            @Override
                            public void onRewardedVideoAdClosed() {
                                Logger.e("adsdk", "onRewardedVideoAdClosed");
                            }

                            /**
                             * Invoked when there is a change in the ad availability status.
                             *
                             * @param available - value will change to true when rewarded videos are available.
                             *                  You can then show the video by calling showRewardedVideo().
                             *                  Value will change to false when no videos are available.
                             */
                            @Override
                            public void onRewardedVideoAvailabilityChanged(boolean available) {
                                Logger.e("adsdk", "onRewardedVideoAvailabilityChanged: " + available);
                            }

                            /**
                             * Invoked when the video ad starts playing.
                             */
                            @Override
                            public void onRewardedVideoAdStarted() {
                                Logger.e("adsdk", "onRewardedVideoAdStarted");
                            }

                            /**
                             * Invoked when the video ad finishes playing.
                             */
                            @Override
                            public void onRewardedVideoAdEnded() {
                                Logger.e("adsdk", "onRewardedVideoAdEnded");
                            }

                            /**
                             * Invoked when the user completed the video and should be rewarded.
                             * If using server-to-server callbacks you may ignore this events and wait for the callback from the server.
                             *
                             * @param placement - placement object which contains the reward data
                             */
                            @Override
                            public void onRewardedVideoAdRewarded(Placement placement) {
                                Logger.e("adsdk", "onRewardedVideoAdRewarded: " + placement);
                            }

                            /**
                             * Invoked when RewardedVideo call to show a rewarded video has failed
                             * IronSourceError contains the reason for the failure.
                             */

                            @Override
                            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                                Logger.e("adsdk", "onRewardedVideoAdShowFailed: " + ironSourceError);
                            }

                            /**
                             * Invoked when the video ad was clicked.
                             * This callback is not supported by all networks, and we recommend using it only if
                             * it's supported by all networks you included in your build.
                             *
                             * @param placement - placement object which contains the reward data
                             */

                            @Override
                            public void onRewardedVideoAdClicked(Placement placement) {
                                Logger.e("adsdk", "onRewardedVideoAdClicked: " + placement);
                            }
                        }
                );
                // The config's code ID is passed as the app key. This runs every time the matched
                // activity is created.
                IronSource.init(activity, config.getCodeID());
            }
        }
    }

    /**
     * Lifecycle calls are forwarded only for the activity that onCreated set up.
     */
    public static void onResume(Activity activity) {
        if (isAdv(activity)) {
            IronSource.onResume(activity);
        }
    }

    /**
     * Mirrors onResume, so pause and resume stay paired for the same activity.
     */
    public static void onPause(Activity activity) {
        if (isAdv(activity)) {
            IronSource.onPause(activity);
        }
    }

    /**
     * The activity argument is unused and isAdv is not applied. The method returns true only when
     * a video was available and show was requested.
     */
    public static boolean showAdv(Activity activity) {
        Logger.e("adsdk", "VideoOfIronSource.showAdv");
        boolean ret = false;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
            ret = true;
        }
        return ret;
    }
}
