/*
 * Checks the helpers a host uses to ask about the service: the stored state, whether it was
 * started, and whether the system lists it as running. It also checks the class loader that
 * resolves the notification's target activity. The state is stored in a private preferences file
 * as the constant's name, so a value that names no ServiceState constant makes getServiceState
 * throw.
 */
package io.melnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;

import io.melnovia.sdk.foreground.ServiceHelper;
import io.melnovia.sdk.foreground.ServiceState;
import io.melnovia.sdk.foreground.ServiceStateUtils;
import io.melnovia.sdk.service.EndlessService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServiceStateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostReadsStoredStateAndRunningServices() {
        // Before anything runs, the stored state defaults to STOPPED and both checks are false.
        assertEquals(ServiceState.STOPPED, ServiceStateUtils.getServiceState(app));
        assertFalse(ServiceStateUtils.isServiceStarted(app));
        assertFalse(ServiceStateUtils.isServiceRunning(app));

        Host.launch();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, EndlessService.class);
        // isServiceRunning reads the system's list of running services, which is seeded here with
        // one entry for EndlessService.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));

        assertTrue(ServiceStateUtils.isServiceStarted(app));
        assertTrue(ServiceStateUtils.isServiceRunning(app));
        // Logs each running service's short class name and whether it matches; the exact text is
        // checked below.
        ServiceHelper.Companion.logRunningServices(app);
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.equals("checkRunningServices: EndlessService >>>>>>>>>>> true")));
    }

    @Test
    public void loadActivityClassFallsBackThroughTheAppPackage() {
        assertEquals(EndlessService.class, ServiceHelper.Companion.loadActivityClass(app, EndlessService.class.getName()));
        // A name that fails to load falls back to MainActivity in the app's own package.
        assertEquals(MainActivity.class, ServiceHelper.Companion.loadActivityClass(app, "io.melnovia.sdk.Missing"));
        Context otherApp = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "org.example.other";
            }
        };
        // When the package has no MainActivity either, the result is null rather than an
        // exception.
        assertNull(ServiceHelper.Companion.loadActivityClass(otherApp, "org.example.other.Missing"));
    }

    @Test
    public void storedStateThatNamesNoConstantThrows() {
        // Writes straight into the preferences file that getServiceState reads, storing a name
        // that matches no constant.
        app.getSharedPreferences("peer_ffi_sdk_service_pref", Context.MODE_PRIVATE).edit().putString("key_service_state", "RUNNING").commit();

        assertThrows(IllegalArgumentException.class, () -> ServiceStateUtils.getServiceState(app));
    }
}
