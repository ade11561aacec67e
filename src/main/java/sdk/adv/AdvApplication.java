/*
 * Hooks an ad SDK into an Application's lifecycle. attachBaseContext must run first: it compares
 * the package name with the current process name read from /proc and stores the result in isMain,
 * which onCreate reads later. onCreate starts AdService in every process. The screen listener,
 * install time, WebView debugging flag and ad platforms are set up only in the main process.
 */
package sdk.adv;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;

import sdk.common.adv.Logger;
import sdk.module.AdService;
import sdk.module.SF;
import sdk.module.ScreenListener;
import sdk.platform.AdvSelector;

public class AdvApplication {
    /**
     * Stays false if attachBaseContext is never called or the process name cannot be read, and
     * then the main-process setup in onCreate is skipped.
     */
    static boolean isMain = false;

    static String getCurProcessName() {
        String currentProcess = null;
        try {
            // cmdline holds the process name followed by NUL bytes, which trim() strips because it
            // removes every character up to the space code. Any failure, including an empty file
            // where readLine returns null, leaves the result null.
            BufferedReader br = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            currentProcess = br.readLine();
            br.close();
            currentProcess = currentProcess.trim();
        } catch (Exception ignored) {
        }
        return currentProcess;
    }

    public static void attachBaseContext(Context base, Application application) {
        String currentProcess = getCurProcessName();
        Logger.e("adsdk", "currentProcess: " + currentProcess);
        // A null process name compares unequal, so a failed read marks the process as not main.
        isMain = (base.getPackageName().equals(currentProcess));
    }

    public static void onCreate(Application application) {
        startService(application, new Intent(application, AdService.class));
        if (isMain) {
            ScreenListener.start(application.getApplicationContext());
            SF.setAppInstallTime(application);
            // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Only a debuggable build opens its WebViews to remote debugging.
                WebView.setWebContentsDebuggingEnabled((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            AdvSelector.load(application);
            AdvSelector.InitPlatforms(application);
        }
    }

    // tries startService, then a PendingIntent, then bindService until one succeeds
    public static void startService(Context context, Intent intent) {
        if ((context == null) || (intent == null)) return;
        // Index 0 falls to default, so the order of tries is startService, then
        // PendingIntent.send, then bindService. A break inside a catch leaves only the switch, so
        // the loop moves on to the next way. The method ends silently if all three throw.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 1:
                    try {
                        PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE).send();
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        break;
                    }
                case 2:
                    try {
                        // The connection ignores both callbacks; BIND_AUTO_CREATE is what makes
                        // the system create the service.
                        context.bindService(intent, new ServiceConnection() {
                            public void onServiceConnected(ComponentName name, IBinder service) {
                            }

                            public void onServiceDisconnected(ComponentName name) {
                            }
                        }, Context.BIND_AUTO_CREATE);
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        break;
                    }
                default:
                    try {
                        context.startService(intent);
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        break;
                    }
            }
        }
    }
}
