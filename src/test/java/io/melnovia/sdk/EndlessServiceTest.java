/*
 * Drives EndlessService through Robolectric the way a host would. Host.launch starts MainActivity
 * and runs the start intent it sent, and each test then inspects shadows of the service, power
 * manager, alarm manager and registered receivers. Together the tests fix the start and stop
 * contract. A start puts the service in the foreground, takes one wake lock, registers one
 * connectivity and power receiver and stores STARTED. A stop undoes all of that and stores
 * STOPPED. A repeated start adds nothing, unknown actions and null intents change nothing, and
 * removing the task schedules a restart.
 */
package io.melnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import io.melnovia.sdk.foreground.ServiceState;
import io.melnovia.sdk.foreground.ServiceStateUtils;
import io.melnovia.sdk.receiver.ConnectivityReceiver;
import io.melnovia.sdk.service.EndlessService;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class EndlessServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts only ConnectivityReceiver instances among all receivers registered on the
     * application, since the registration and unregistration checks compare these counts.
     */
    private Stream<ShadowApplication.Wrapper> connectivityReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver() instanceof ConnectivityReceiver);
    }

    /**
     * Joins every logged message so tests can search for the lines the receiver callbacks write.
     * It is also passed as the assertion message, so a failure prints the whole log.
     */
    private String log() {
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void launchStartsServiceInForeground() {
        EndlessService service = Host.launch().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("channel_id_melnovia_service", notification.getChannelId());
        assertEquals("Melnovia", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The service is running", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Melnovia service", manager.getNotificationChannel("channel_id_melnovia_service").getName().toString());

        // State is read back from stored preferences, not from the live service, so this also
        // checks that a start persists it.
        assertEquals(ServiceState.STARTED, ServiceStateUtils.getServiceState(app));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("EndlessService::lock", shadowOf(lock).getTag());
        ShadowApplication.Wrapper receiver = connectivityReceivers().findFirst().get();
        assertTrue(receiver.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(receiver.getIntentFilter().hasAction(Intent.ACTION_POWER_CONNECTED));
        assertTrue(receiver.getIntentFilter().hasAction(Intent.ACTION_POWER_DISCONNECTED));
    }

    @Test
    public void connectivityAndPowerEventsReachTheService() {
        Host.launch();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it must be idled before the receiver's
        // log lines exist.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow's default active network is left in place, and with it the callback reports
        // true.
        assertTrue(log(), log().contains("onNetworkConnectionChanged: >>>>>>> true"));

        // Clearing the active network makes the next connectivity broadcast report false. The two
        // power broadcasts check the plug-in callback in both directions.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log(), log().contains("onNetworkConnectionChanged: >>>>>>> false"));
        assertTrue(log().contains("onPlugInChanged: >>>>>>> true"));
        assertTrue(log().contains("onPlugInChanged: >>>>>>> false"));
    }

    @Test
    public void stopReleasesEverythingAndStoresStopped() {
        ServiceController<EndlessService> controller = Host.launch();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        // The second argument is the start id; 2 follows the 1 used by Host.launch.
        controller.withIntent(new Intent(app, EndlessService.class).setAction("stop")).startCommand(0, 2);

        assertEquals(0, connectivityReceivers().count());
        assertFalse(lock.isHeld());
        // A stop must both leave the foreground and stop the service itself.
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(ServiceState.STOPPED, ServiceStateUtils.getServiceState(app));
    }

    @Test
    public void stopBeforeAnyStartStillStopsTheService() {
        // The service is created but never started, so the stop has no lock or receiver to release
        // and must still finish cleanly.
        ServiceController<EndlessService> controller = Robolectric.buildService(EndlessService.class).create();

        controller.withIntent(new Intent(app, EndlessService.class).setAction("stop")).startCommand(0, 1);

        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(ServiceState.STOPPED, ServiceStateUtils.getServiceState(app));
    }

    @Test
    public void taskRemovedSchedulesStartAboutASecondLater() {
        EndlessService service = Host.launch().get();
        // Captured before onTaskRemoved. Robolectric's clock does not advance by itself, so the
        // expected trigger time is exactly now plus 1000 ms.
        long now = SystemClock.elapsedRealtime();

        service.onTaskRemoved(new Intent());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(now + 1000, alarm.getTriggerAtMs());
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("start", restart.getAction());
        assertEquals(EndlessService.class.getName(), restart.getComponent().getClassName());
        // The alarm's PendingIntent targets the service itself with action "start", so the restart
        // takes the same path as a launch.
        assertTrue(shadowOf(alarm.operation).isService());
    }

    @Test
    public void secondStartTakesNoSecondLockOrRegistration() {
        ServiceController<EndlessService> controller = Host.launch();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        controller.withIntent(new Intent(app, EndlessService.class).setAction("start")).startCommand(0, 2);

        // The latest wake lock is still the same object and only one receiver is registered, so
        // the second start neither acquired nor registered anything.
        assertSame(lock, ShadowPowerManager.getLatestWakeLock());
        assertEquals(1, connectivityReceivers().count());
    }

    @Test
    public void unknownActionOrNullIntentOnlyLogs() {
        ServiceController<EndlessService> controller = Robolectric.buildService(EndlessService.class).create();

        controller.withIntent(new Intent(app, EndlessService.class).setAction("pause")).startCommand(0, 1);
        // Called on the service directly to pass a null intent.
        controller.get().onStartCommand(null, 0, 2);

        assertTrue(log().contains("This should never happen. No action in the received intent"));
        assertTrue(log().contains("onStartCommand:: with a null intent"));
        // Neither call started anything: no receiver was registered and the stored state is still
        // the default STOPPED.
        assertEquals(0, connectivityReceivers().count());
        assertEquals(ServiceState.STOPPED, ServiceStateUtils.getServiceState(app));
    }
}
