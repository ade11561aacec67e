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
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import hk.lorrano.vpn_android.VpnApplication;
import sdk.module.AdService;
import sdk.platform.AdvPlatform;
import sdk.platform.AdvSelector;
import sdk.platform.AppProcess;

@RunWith(RobolectricTestRunner.class)
public class AdvApplicationTest extends AppProcess {
    SharedPreferences sf() {
        return mApp.getSharedPreferences("sf", 0);
    }

    @Test
    public void mainProcessStartsEverything() throws Exception {
        assertTrue(mApp instanceof VpnApplication);
        startMain();
        ShadowApplication app = shadowOf(mApp);
        assertEquals(new ComponentName(mApp, AdService.class), app.getNextStartedService().getComponent());

        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppProcess.log().contains("ScreenListener: " + Intent.ACTION_SCREEN_OFF));

        long installTime = sf().getLong("app_install_time", 0);
        assertTrue(installTime > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        mApp.onCreate();
        assertEquals(installTime, sf().getLong("app_install_time", 0));

        assertEquals("placeholder-ironsource-app-key", AdvSelector.Get().findAdvConfig(AdvPlatform.IR_w).getCodeID());
    }

    @Test
    public void otherProcessOnlyStartsTheService() {
        AppProcess.forgetConfigs();
        AdvApplication.attachBaseContext(mApp.getBaseContext(), mApp);
        mApp.onCreate();
        ShadowApplication app = shadowOf(mApp);
        assertEquals(new ComponentName(mApp, AdService.class), app.getNextStartedService().getComponent());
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
        assertNull(app.getNextStartedService());
        assertTrue(app.getBoundServiceConnections().isEmpty());

        AdvApplication.startService(new ContextWrapper(mApp) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("not allowed to start service");
            }
        }, new Intent(mApp, AdService.class));
        assertEquals(1, app.getBoundServiceConnections().size());
    }
}
