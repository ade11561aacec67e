package com.applovin.adview;

import android.app.Activity;

/**
 * Stand-in for the activity that AppLovin shows an interstitial in.
 */
public class AppLovinInterstitialActivity extends Activity {
}
