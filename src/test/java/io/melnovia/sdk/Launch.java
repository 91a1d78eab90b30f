/*
 * Starts the app the way a user would, through MainActivity and the service it starts. It then
 * prints the foreground notification's title and text and the stored service state instead of
 * asserting them. Having no assertions, it fails only if launching or reading the notification
 * throws.
 */
package io.melnovia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import io.melnovia.sdk.foreground.ServiceStateUtils;
import io.melnovia.sdk.service.EndlessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): launches the app in Robolectric and prints what a person sees. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        EndlessService service = Host.launch().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("Notification title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        System.out.println("Notification text:  " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        System.out.println("Service state:      " + ServiceStateUtils.getServiceState(service));
    }
}
