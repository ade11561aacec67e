/*
 * A started service that only logs each start; START_STICKY asks Android to restart it after a
 * kill, and onBind offers no binder.
 */
package sdk.module;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sdk.common.adv.Logger;

public class AdService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e("adsdk", "AdService started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
