/*
 * Records whether the service was last marked STARTED or STOPPED, storing the enum name under
 * key_service_state in its own preferences file. Separately, it asks ServiceHelper whether
 * EndlessService is actually running. The recorded flag and the live check are independent, so
 * they can disagree.
 */
package io.melnovia.sdk.foreground;

import android.content.Context;
import android.content.SharedPreferences;

import io.melnovia.sdk.service.EndlessService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceStateUtils {
    private static final SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("peer_ffi_sdk_service_pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(APP_SERVICE_PREF, 0)");
        return sharedPreferences;
    }

    public static final ServiceState getServiceState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = getPrefs(context).getString("key_service_state", ServiceState.STOPPED.name());
        Intrinsics.checkNotNull(string);
        // valueOf needs an exact constant name; a stored string that no longer matches, e.g. after
        // a constant is renamed, throws IllegalArgumentException.
        return ServiceState.valueOf(string);
    }

    public static final boolean isServiceRunning(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ServiceHelper.Companion.isServiceRunning(context, EndlessService.class);
    }

    public static final boolean isServiceStarted(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getServiceState(context) == ServiceState.STARTED;
    }

    public static final void setServiceState(Context context, ServiceState state) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(state, "state");
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putString("key_service_state", state.name());
        // apply updates the in-memory copy at once and writes to disk in the background without
        // reporting failure, unlike the commit used by AppPrefs.
        edit.apply();
    }
}
