package sdk.platform;

import android.app.Application;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Paths;

import sdk.adv.AdvApplication;

/**
 * Plays Android's part for the app's processes: Robolectric starts the app as another process.
 */
public abstract class AppProcess {
    protected final Application mApp = RuntimeEnvironment.getApplication();
    private Process mHelper;

    /**
     * Starts a helper process whose command line is only the package name, takes its pid for the
     * app's and runs the app's start again through the app object, as the main process.
     */
    protected void startMain() throws Exception {
        String name = mApp.getPackageName();
        mHelper = new ProcessBuilder("bash", "-c", "exec -a " + name + " cat").start();
        while (!new String(Files.readAllBytes(Paths.get("/proc/" + mHelper.pid() + "/cmdline"))).equals(name + "\0")) {
            Thread.sleep(5);
        }
        ShadowProcess.setPid((int) mHelper.pid());
        AdvApplication.attachBaseContext(mApp.getBaseContext(), mApp);
        mApp.onCreate();
    }

    @After
    public void stopMain() {
        if (mHelper != null) mHelper.destroy();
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
