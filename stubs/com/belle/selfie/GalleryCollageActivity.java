package com.belle.selfie;

import android.app.Activity;

/**
 * Stand-in for the host app's activity that the IronSource rewarded video is set up on.
 */
public class GalleryCollageActivity extends Activity {
}
