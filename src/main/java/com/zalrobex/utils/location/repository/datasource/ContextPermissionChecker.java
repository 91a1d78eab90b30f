/*
 * Reports whether the app holds the fine or the coarse location permission. Each check goes
 * through the application context and uses this process's pid and uid.
 */
package com.zalrobex.utils.location.repository.datasource;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class ContextPermissionChecker implements ClientPermissionChecker {
    private final Context context;

    public ContextPermissionChecker(Context context) {
        this.context = context;
    }

    private final boolean hasFusedLocationPermission() {
        return isPermissionGranted(this.context.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION");
    }

    private final boolean hasNetworkLocationPermission() {
        return isPermissionGranted(this.context.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION");
    }

    private final boolean isPermissionGranted(Context context, String permission) {
        Boolean bool;
        if (permission == null) {
            bool = null;
        } else {
            // Only PERMISSION_GRANTED counts as true; any other result becomes false.
            bool = Boolean.valueOf(context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED);
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        // Reached only for a null permission name; both callers pass fixed names.
        throw new IllegalArgumentException("permission is null");
    }

    @Override
    public boolean hasLocationPermission() {
        // Either permission is enough; the fine permission is checked only when the coarse one is
        // denied.
        return hasNetworkLocationPermission() || hasFusedLocationPermission();
    }
}
