/*
 * Checks what AdvApplication does when the app starts in its main process and in any other, and
 * how its startService copes with bad arguments or a context that refuses a start. The main test
 * runs startMain, checks the started service, the screen receiver, the stored install time and
 * WebView debugging, then starts the app again with the debuggable flag set.
 */
package sdk.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import hk.lorrano.vpn_android.VpnApplication;
import sdk.module.AdService;
import sdk.platform.AdvPlatform;
import sdk.platform.AdvSelector;
import sdk.platform.AppProcess;

@RunWith(RobolectricTestRunner.class)
public class AdvApplicationTest extends AppProcess {
    // keeps what the app asked for WebView debugging, which Robolectric's shadow drops
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Static and boxed, so it stays null until the app calls the method and keeps its value
         * into later tests.
         */
        static Boolean sDebugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            sDebugging = enabled;
        }
    }

    /**
     * The file SF writes its install time to; mode 0 is MODE_PRIVATE.
     */
    SharedPreferences sf() {
        return mApp.getSharedPreferences("sf", 0);
    }

    @Test
    @Config(shadows = DebuggingWebView.class)
    public void mainProcessStartsEverything() throws Exception {
        assertTrue(mApp instanceof VpnApplication);
        startMain();
        ShadowApplication app = shadowOf(mApp);
        assertEquals(new ComponentName(mApp, AdService.class), app.getNextStartedService().getComponent());

        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The receiver runs on the main looper, so it is idled before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppProcess.log().contains("ScreenListener: " + Intent.ACTION_SCREEN_OFF));

        long installTime = sf().getLong("app_install_time", 0);
        assertTrue(installTime > 0);
        assertEquals(false, DebuggingWebView.sDebugging);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The second start is expected to turn debugging on from the debuggable flag, yet keep the
        // install time the first start stored.
        mApp.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        mApp.onCreate();
        assertEquals(installTime, sf().getLong("app_install_time", 0));
        assertEquals(true, DebuggingWebView.sDebugging);

        assertEquals("placeholder-ironsource-app-key", AdvSelector.Get().findAdvConfig(AdvPlatform.IR_w).getCodeID());
    }

    @Test
    public void otherProcessOnlyStartsTheService() {
        // Robolectric's own start already ran as a process other than the main one; this clears
        // configs an earlier test left in the static selector.
        AppProcess.forgetConfigs();
        AdvApplication.attachBaseContext(mApp.getBaseContext(), mApp);
        mApp.onCreate();
        ShadowApplication app = shadowOf(mApp);
        assertEquals(new ComponentName(mApp, AdService.class), app.getNextStartedService().getComponent());
        // Outside the main process only the service starts: no receiver, no install time and no
        // config.
        assertTrue(app.getRegisteredReceivers().isEmpty());
        assertFalse(sf().contains("app_install_time"));
        assertNull(AdvSelector.Get().findAdvConfig(AdvPlatform.IR_w));
    }

    @Test
    public void startServiceFallsBackToBind() {
        ShadowApplication app = shadowOf(mApp);
        app.clearStartedServices();
        AdvApplication.startService(null, new Intent(mApp, AdService.class));
        AdvApplication.startService(mApp, null);
        // A null context or a null intent neither starts nor binds.
        assertNull(app.getNextStartedService());
        assertTrue(app.getBoundServiceConnections().isEmpty());

        AdvApplication.startService(new ContextWrapper(mApp) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("not allowed to start service");
            }
        }, new Intent(mApp, AdService.class));
        // When startService throws, AdvApplication binds instead, giving one bound connection.
        assertEquals(1, app.getBoundServiceConnections().size());
    }
}
