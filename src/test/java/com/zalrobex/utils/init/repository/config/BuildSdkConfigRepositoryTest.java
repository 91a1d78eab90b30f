/*
 * Checks that the SDK config is read by name from the host app's resources. It uses a Robolectric
 * context whose Resources answer only a given map of "type/name" entries. The first test goes
 * through the process-wide getSdkConfig and then asks again with a different context, to show the
 * first result is kept. The second test builds a repository directly, to show that each absent
 * value falls back on its own.
 */
package com.zalrobex.utils.init.repository.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.zalrobex.utils.init.domain.config.SdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSdkConfigRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A host app context whose resources hold the given "type/name" values and nothing else. */
    private Context hostApp(Map<String, Object> values) {
        List<String> keys = new ArrayList<>(values.keySet());
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String packageName) {
                // Ids are 1-based positions in keys, so the third key gets id 3. An unknown key
                // (indexOf gives -1) or another package gives 0, the id Android reports for a
                // missing resource.
                return packageName.equals(app.getPackageName()) ? keys.indexOf(type + "/" + name) + 1 : 0;
            }

            private Object value(int id) {
                // A real Resources throws NotFoundException for a missing id, so the code under
                // test meets the same failure it has to fall back from.
                if (id == 0) {
                    throw new NotFoundException("resource id 0");
                }
                return values.get(keys.get(id - 1));
            }

            @Override
            public String getString(int id) {
                return (String) value(id);
            }

            @Override
            public boolean getBoolean(int id) {
                return (Boolean) value(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void sdkConfigComesFromHostResourcesOnceForTheProcess() {
        SdkConfig config = BuildSdkConfigRepositoryKt.getSdkConfig(hostApp(Map.of(
                "string/WEPLAN_SDK_CLIENT_ID", "client-7",
                "string/WEPLAN_SDK_CLIENT_SECRET", "secret-7",
                "bool/WEPLAN_SDK_START_ON_APP_UPDATE", true)));

        assertEquals("client-7", config.getClientId());
        assertEquals("secret-7", config.getClientSecret());
        assertTrue(config.startOnUpdate());
        assertTrue(config.areCredentialsValid());
        // The plain app context returns the identical instance, which shows the first config is
        // kept for the process rather than read again.
        assertSame(config, BuildSdkConfigRepositoryKt.getSdkConfig(app));
    }

    @Test
    public void eachMissingValueFallsBackOnItsOwn() {
        SdkConfig config = new BuildSdkConfigRepository(hostApp(Map.of("string/WEPLAN_SDK_CLIENT_ID", "client-7"))).getConfig();

        assertEquals("client-7", config.getClientId());
        // A missing string falls back to empty and a missing boolean to false. With no secret, the
        // credentials count as invalid.
        assertEquals("", config.getClientSecret());
        assertFalse(config.startOnUpdate());
        assertFalse(config.areCredentialsValid());
    }
}
