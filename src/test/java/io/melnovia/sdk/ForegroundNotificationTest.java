/*
 * Checks how the foreground notification takes its wording, large icon and tap target from the
 * host. Values stored in AppPrefs and an activity name set in StringHolder replace the defaults.
 * An unknown activity name falls back to MainActivity and the default icon, and a package with no
 * screen to open gets a notification with no content intent. StringHolder keeps its value between
 * tests, so it is reset after each one to stop one test's activity name leaking into the next.
 */
package io.melnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ContextWrapper;

import io.melnovia.sdk.foreground.AppPrefs;
import io.melnovia.sdk.foreground.ForegroundNotification;
import io.melnovia.sdk.foreground.StringHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundNotificationTest {
    public static class HostScreen extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetHolder() {
        StringHolder.setValue("");
    }

    private static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private static Notification launchedNotification() {
        return shadowOf(Host.launch().get()).getLastForegroundNotification();
    }

    private static int largeIconColor(Notification notification) {
        // Samples one pixel of the large icon's bitmap to tell which drawable was used.
        return notification.getLargeIcon().getBitmap().getPixel(1, 1);
    }

    @Test
    public void hostWordsTheNotification() {
        // AppPrefs must be initialised before any put or get, because reading it earlier throws.
        AppPrefs.instance.init(app);
        AppPrefs.instance.putString("notification_title", "Host title");
        AppPrefs.instance.putString("notification_msg", "Host message");
        AppPrefs.instance.putInt("notification_large_icon", MipmapIds.ic_launcher);
        // The name is relative to this package and uses $ for the nested class, which resolves to
        // HostScreen.
        StringHolder.Companion.setValue("ForegroundNotificationTest$HostScreen");

        Notification notification = launchedNotification();

        assertEquals("Host title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Host message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The host's mipmap replaces the default icon; the pixel colour tells the two bitmaps
        // apart.
        assertEquals(0xFF2E9E4A, largeIconColor(notification));
        assertEquals(HostScreen.class.getName(), opens(notification));
    }

    @Test
    public void unknownActivityFallsBackToMainActivityAndDefaultIcon() {
        StringHolder.setValue("NoSuchActivity");

        Notification notification = launchedNotification();

        assertEquals(MainActivity.class.getName(), opens(notification));
        // The unknown name resolves to neither a host screen nor the host's icon, so both defaults
        // apply.
        assertEquals(0xFF1E5AB4, largeIconColor(notification));
    }

    @Test
    public void packageWithNoActivityNorLaunchIntentGetsANotificationThatOpensNothing() {
        AppPrefs.instance.init(app);
        // Reports a package with no activities and no launch intent, so neither a stored name nor
        // the launcher can supply a tap target.
        ContextWrapper host = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.noscreens";
            }
        };

        Notification notification = ForegroundNotification.INSTANCE.createNotification(host);

        assertEquals("Melnovia", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification still has the default title but opens nothing when tapped.
        assertNull(notification.contentIntent);
    }
}
