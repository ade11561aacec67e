package com.applovin.adview;

import android.app.Activity;

/**
 * Stand-in for AppLovin's confirmation activity.
 */
public class AppLovinConfirmationActivity extends Activity {
}
