/*
 * Passes the app's base-context attach and its creation on to AdvApplication, each only after
 * Application's own step has run.
 */
package hk.lorrano.vpn_android;

import android.app.Application;
import android.content.Context;

import sdk.adv.AdvApplication;

public class VpnApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdvApplication.attachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdvApplication.onCreate(this);
    }
}
