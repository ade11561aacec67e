/*
 * Logs each screen-on, screen-off and user-present broadcast under the adsdk tag and does nothing
 * more with them.
 */
package sdk.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import sdk.common.adv.Logger;

public class ScreenListener {
    // registers one receiver on the application context for screen on, screen off and user present
    public static void start(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The anonymous receiver is kept nowhere and so never unregistered: it lasts as long as
        // the process, and a second start would log each broadcast twice.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.e("adsdk", "ScreenListener: " + intent.getAction());
            }
        }, filter);
    }
}
