package io.melnovia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.melnovia.sdk.service.EndlessService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Plays the Android host: launches MainActivity, then runs the service it asked to start. */
final class Host {
    private Host() {
    }

    static ServiceController<EndlessService> launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(EndlessService.class, sent).create().startCommand(0, 1);
    }
}
