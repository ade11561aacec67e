/*
 * Base for one ad platform's display. The notify methods log a subclass's ad events under the
 * adsdk tag, and only notifyAdReceive also acts, posting mShow to a main-looper handler. mShow
 * calls onAdvShow only while an activity is remembered, so onDestroy for that activity, which
 * clears it and removes the callback, cancels a show still waiting. onCreate for a second activity
 * replaces the first, and a delayed show then goes to the later one.
 */
package sdk.common.adv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One ad platform's display. A received ad is shown getDelayTime() ms later on the activity
 * that onCreate remembered.
 */
public abstract class AdvDisplay {
    protected final Context mContext;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread
     * reported the receive.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    Activity mActivity;

    final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            // Skips the show when onCreate has not yet remembered an activity.
            if (mActivity != null) {
                Logger.e("adsdk", getName() + " show: " + onAdvShow(mActivity));
            }
        }
    };

    public AdvDisplay(Context context) {
        mContext = context;
    }

    public abstract String getName();

    public abstract boolean isAdvActivity(Activity activity);

    public abstract long getDelayTime();

    public abstract boolean isAdPlayable(Activity activity);

    public abstract boolean isSupportCache();

    protected abstract boolean onAdvShow(Activity activity);

    public void onCreate(Activity activity, Bundle bundle) {
        mActivity = activity;
    }

    // for the remembered activity, forgets it and drops a pending show
    public void onDestroy(Activity activity) {
        // Another activity's destroy changes nothing, so a show already waiting still goes to the
        // remembered one.
        if (activity == mActivity) {
            mActivity = null;
            mHandler.removeCallbacks(mShow);
        }
    }

    public void loadAd(Activity activity) {
        Logger.e("adsdk", getName() + " loadAd: " + activity);
    }

    protected void notifyAdReceive() {
        notifyAdReceive(null);
    }

    // schedules the show getDelayTime() ms later; a new receive starts the delay over
    protected void notifyAdReceive(Object ad) {
        Logger.e("adsdk", getName() + " onAdReceive: " + ad);
        mHandler.removeCallbacks(mShow);
        mHandler.postDelayed(mShow, getDelayTime());
    }

    protected void notifyAdPresent(boolean present, Object ad) {
        Logger.e("adsdk", getName() + " onAdPresent: " + present + " " + ad);
    }

    protected void notifyAdDismissed(Object ad) {
        Logger.e("adsdk", getName() + " onAdDismissed: " + ad);
    }

    protected void notifyAdClicked(Object ad) {
        Logger.e("adsdk", getName() + " onAdClicked: " + ad);
    }

    protected void notifyAdFail(String msg, int code) {
        Logger.e("adsdk", getName() + " onAdFail: " + msg + " " + code);
    }

    protected void notifyAdStart(Object ad) {
        Logger.e("adsdk", getName() + " onAdStart: " + ad);
    }

    protected void notifyAdEnd(Object ad, double percentViewed, boolean fullyWatched) {
        Logger.e("adsdk", getName() + " onAdEnd: " + ad + " " + percentViewed + " " + fullyWatched);
    }
}
