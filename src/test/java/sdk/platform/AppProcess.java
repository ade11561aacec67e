package sdk.platform;

import android.app.Application;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Paths;

import sdk.adv.AdvApplication;

/**
 * Plays Android's part for the app's processes: Robolectric starts the app as another process.
 */
public class AppProcess {
    /**
     * Starts a helper process whose command line is only the package name, takes its pid for the
     * app's and runs the app's start again through the app object, as the main process.
     */
    public static Process startMain(Application app) throws Exception {
        String name = app.getPackageName();
        Process helper = new ProcessBuilder("bash", "-c", "exec -a " + name + " cat").start();
        while (!new String(Files.readAllBytes(Paths.get("/proc/" + helper.pid() + "/cmdline"))).equals(name + "\0")) {
            Thread.sleep(5);
        }
        ShadowProcess.setPid((int) helper.pid());
        AdvApplication.attachBaseContext(app.getBaseContext(), app);
        app.onCreate();
        return helper;
    }

    // the selector is static and lives on from test to test: forget an earlier test's configs
    public static void forgetConfigs() {
        AdvSelector.Get().mConfigs.clear();
    }

    // what the app logged under its tag, one message a line
    public static String log() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adsdk")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
