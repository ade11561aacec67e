/*
 * Checks the AppLovin interstitial display by counting its log lines: one ad loads for the first
 * plain activity and shows once after the delay, nothing shows once that activity is destroyed,
 * and the interstitial's own activity loads nothing.
 */
package sdk.adv.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.adview.AppLovinInterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import sdk.platform.AppProcess;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdOfApplovinTest extends AppProcess {
    final ShadowLooper mLooper = shadowOf(Looper.getMainLooper());

    static int count(String text) {
        // A limit of -1 keeps trailing empty parts, so a match at the very end still counts; the
        // text is taken as a regular expression.
        return AppProcess.log().split(text, -1).length - 1;
    }

    @Test
    public void shownOnceAfterDelay() throws Exception {
        startMain();
        Robolectric.buildActivity(Activity.class).setup();
        // The received ad is posted to the main looper, so it arrives only when the looper idles.
        mLooper.idle();
        assertEquals(1, count("applovin onAdReceive"));
        // No show at 14000 ms but one by 15000, so the delay is over 14 and at most 15 seconds.
        mLooper.idleFor(Duration.ofMillis(14000));
        assertEquals(0, count("onAdPresent"));
        mLooper.idleFor(Duration.ofMillis(1000));
        assertTrue(AppProcess.log().contains("applovin onAdPresent: true AppLovinAd{INTERSTITIAL}\n"
                + "applovin onAdStart: AppLovinAd{INTERSTITIAL}\n"
                + "applovin onAdEnd: AppLovinAd{INTERSTITIAL} 100.0 true\n"
                + "applovin onAdDismissed: AppLovinAd{INTERSTITIAL}\n"));
        mLooper.idleFor(Duration.ofSeconds(60));
        assertEquals(1, count("onAdPresent"));
    }

    @Test
    public void noShowAfterDestroyNorLoadForItsOwnActivity() throws Exception {
        startMain();
        Robolectric.buildActivity(Activity.class).setup().destroy();
        mLooper.idleFor(Duration.ofSeconds(60));
        assertEquals(1, count("applovin onAdReceive"));
        assertEquals(0, count("onAdPresent"));

        Robolectric.buildActivity(AppLovinInterstitialActivity.class).setup();
        mLooper.idle();
        assertEquals(1, count("applovin loadAd"));
    }
}
