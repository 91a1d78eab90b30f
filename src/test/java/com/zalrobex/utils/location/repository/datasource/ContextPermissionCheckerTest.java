/*
 * Uses Robolectric's permission shadow to check that the context-based checker reports location
 * access when fine or coarse location is granted, and not when neither is.
 */
package com.zalrobex.utils.location.repository.datasource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextPermissionCheckerTest {
    @Test
    public void coarseOrFineLocationIsEnough() {
        Application app = RuntimeEnvironment.getApplication();
        ClientPermissionChecker checker = new ContextPermissionChecker(app);

        assertFalse(checker.hasLocationPermission());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(checker.hasLocationPermission());
        // Fine is revoked before coarse is granted, so the last assertion shows coarse alone is
        // enough.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(checker.hasLocationPermission());
    }
}
