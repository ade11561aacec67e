/*
 * Keeps one process-wide selector whose map from platform key to AdvConfig is filled by load and
 * read through findAdvConfig. load has to run before InitPlatforms, which decides once, from
 * whether the AppLovin interstitial's config is present, whether to create that display; a config
 * loaded later does not add it. The lifecycle callbacks pass create, resume and pause of every
 * activity to the IronSource video, and create and destroy to that display for activities whose
 * isAdvActivity is false.
 */
package sdk.platform;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import sdk.adv.VideoOfIronSource;
import sdk.adv.applovin.InterstitialAdOfApplovin;
import sdk.common.adv.AdvConfig;
import sdk.common.adv.AdvDisplay;
import sdk.common.adv.Logger;

public class AdvSelector {
    private static final AdvSelector sSelector = new AdvSelector();

    final Map<String, AdvConfig> mConfigs = new HashMap<>();

    public static AdvSelector Get() {
        return sSelector;
    }

    /**
     * Reads the configs that ship with the app: the application's meta-data, one entry a
     * platform, its name the platform's key, its value the code ID.
     */
    public static void load(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, which leaves the map as it was.
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    // Every entry becomes a config, whatever it is for; a key loaded again
                    // replaces its earlier value, and String.valueOf turns a number or boolean
                    // into its text.
                    sSelector.mConfigs.put(key, new AdvConfig(String.valueOf(info.metaData.get(key))));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("adsdk", "AdvSelector.load: " + e);
        }
    }

    public AdvConfig findAdvConfig(String key) {
        return mConfigs.get(key);
    }

    /**
     * Hands each activity's events to the IronSource video, and to the AppLovin interstitial
     * when its config ships; the interstitial's own activities are not handed to it.
     */
    public static void InitPlatforms(Application application) {
        // One display serves every activity for the life of the process, and it stays null when no
        // config shipped, which turns off both forwarding branches below.
        final AdvDisplay display = sSelector.findAdvConfig(InterstitialAdOfApplovin.NAME) == null
                ? null : new InterstitialAdOfApplovin(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                VideoOfIronSource.onCreated(activity);
                if (display != null && !display.isAdvActivity(activity)) {
                    display.onCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                VideoOfIronSource.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                VideoOfIronSource.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (display != null && !display.isAdvActivity(activity)) {
                    display.onDestroy(activity);
                }
            }
        });
    }
}
