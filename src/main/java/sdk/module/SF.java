package sdk.module;

import android.content.Context;
import android.content.SharedPreferences;

public class SF {
    static final String NAME = "sf";
    static final String APP_INSTALL_TIME = "app_install_time";

    // keeps the time of the app's first start; a later start leaves that first value
    public static void setAppInstallTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (!sp.contains(APP_INSTALL_TIME)) {
            sp.edit().putLong(APP_INSTALL_TIME, System.currentTimeMillis()).apply();
        }
    }
}
