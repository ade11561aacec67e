/*
 * Wraps an AppLovin interstitial in the AdvDisplay base class. loadAd asks the SDK for the next
 * interstitial with this object as load listener, and adReceived stores the result in mCache.
 * onAdvShow takes the cached ad out and renders it through one lazily created dialog. The dialog's
 * display, click and video callbacks are forwarded to the base class notify methods, and onDestroy
 * drops both the cached ad and the dialog.
 */
package sdk.adv.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.adview.AppLovinConfirmationActivity;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.atomic.AtomicReference;

import sdk.common.adv.AdvDisplay;

public class InterstitialAdOfApplovin extends AdvDisplay implements
        AppLovinAdDisplayListener,
        AppLovinAdClickListener,
        AppLovinAdLoadListener,
        AppLovinAdVideoPlaybackListener
{
    public static final String NAME = "applovin";

    @Override
    public String getName() {
        return NAME;
    }

    public InterstitialAdOfApplovin(Context context) {
        super(context);
    }

    /**
     * Holds the single dialog shared by every show; it is cleared in onDestroy so the next getAd
     * builds a fresh one.
     */
    final AtomicReference<AppLovinInterstitialAdDialog> mAdv = new AtomicReference<>();

    final AppLovinInterstitialAdDialog getAd() {
        // Locking makes check, create and set one step, so two threads calling getAd at once
        // cannot each build a dialog and register listeners.
        synchronized (mAdv) {
            AppLovinInterstitialAdDialog ret = mAdv.get();
            if (ret == null) {
                ret = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext), mContext);
                ret.setAdDisplayListener(this);
                ret.setAdVideoPlaybackListener(this);
                ret.setAdClickListener(this);
                mAdv.set(ret);
            }
            return ret;
        }
    }

    @Override
    public boolean isAdvActivity(Activity activity) {
        // Both the interstitial screen and the confirmation screen count as the ad's own
        // activities.
        return activity instanceof AppLovinInterstitialActivity ||
                activity instanceof AppLovinConfirmationActivity;
    }

    @Override
    public long getDelayTime() {
        return 15000;
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        mCache.set(null);
        mAdv.getAndSet(null);
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        super.onCreate(activity, bundle);
        // An ad still cached from an earlier load is reported as received right away, and a new
        // load is started either way.
        if (isAdPlayable(activity)) {
            notifyAdReceive();
        }
        loadAd(activity);
    }

    @Override
    protected boolean onAdvShow(Activity activity) {
        // getAndSet empties the cache in one step, so a loaded ad is rendered at most once and
        // isAdPlayable stays false until the next adReceived.
        AppLovinAd ad = mCache.getAndSet(null);
        if (ad != null) {
            AppLovinInterstitialAdDialog dialog = getAd();
            dialog.showAndRender(ad);
            return true;
        }
        return false;
    }

    /**
     * Holds at most one loaded ad, and a later adReceived replaces one that was never shown.
     */
    final AtomicReference<AppLovinAd> mCache = new AtomicReference<>();

    @Override
    public boolean isAdPlayable(Activity activity) {
        return mCache.get() != null;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        // initializeSdk runs on every load before the request is made. The result arrives later
        // through adReceived or failedToReceiveAd.
        AppLovinSdk.initializeSdk(mContext);
        getAd();
        AppLovinSdk sdk = AppLovinSdk.getInstance(mContext);
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        notifyAdPresent(true, ad);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        notifyAdDismissed(ad);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        notifyAdClicked(ad);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        mCache.set(ad);
        notifyAdReceive(ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Only the numeric AppLovin error code reaches the base class, together with a fixed
        // label.
        notifyAdFail("failedToReceiveAd", errorCode);
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        notifyAdStart(ad);
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        notifyAdEnd(ad, percentViewed, fullyWatched);
    }
}
