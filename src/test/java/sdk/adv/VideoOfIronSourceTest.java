/*
 * Checks VideoOfIronSource after a main-process start: the rewarded video is set up only on the
 * gallery activity, plays once, and shows only while that activity is resumed.
 */
package sdk.adv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belle.selfie.GalleryCollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sdk.platform.AppProcess;

@RunWith(RobolectricTestRunner.class)
public class VideoOfIronSourceTest extends AppProcess {
    @Test
    public void galleryShowsRewardedVideoOnce() throws Exception {
        startMain();
        Activity gallery = Robolectric.buildActivity(GalleryCollageActivity.class).setup().get();
        // The video plays through each listener event in order, and the reward carries the app key
        // taken from the config.
        assertTrue(VideoOfIronSource.showAdv(gallery));
        String log = AppProcess.log();
        assertTrue(log.contains("onRewardedVideoAvailabilityChanged: true"));
        assertTrue(log.contains("onRewardedVideoAdOpened\nonRewardedVideoAdStarted\nonRewardedVideoAdEnded\n"
                + "onRewardedVideoAdRewarded: DefaultRewardedVideo (placeholder-ironsource-app-key)\n"
                + "onRewardedVideoAdClosed\n"));
        // The first show used up the only video, so a second fails.
        assertFalse(VideoOfIronSource.showAdv(gallery));
    }

    @Test
    public void setUpOnlyForGalleryWithConfigAndShownWhileResumed() throws Exception {
        startMain();
        Robolectric.buildActivity(Activity.class).setup();
        // A plain activity gets no setup, so no onCreated line is logged.
        assertFalse(AppProcess.log().contains("VideoOfIronSource.onCreated"));

        ActivityController<GalleryCollageActivity> gallery =
                Robolectric.buildActivity(GalleryCollageActivity.class).setup().pause();
        assertFalse(VideoOfIronSource.showAdv(gallery.get()));
        gallery.resume();
        assertTrue(VideoOfIronSource.showAdv(gallery.get()));

        // a start as another process loads no config
        AppProcess.forgetConfigs();
        VideoOfIronSource.onCreated(gallery.get());
        assertTrue(AppProcess.log().endsWith("VideoOfIronSource.onCreated: null\n"));
    }
}
