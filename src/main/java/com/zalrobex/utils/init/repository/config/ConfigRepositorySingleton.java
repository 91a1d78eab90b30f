/*
 * Holds one SdkConfigRepository in a static field, created on the first get call and returned on
 * every later call.
 */
package com.zalrobex.utils.init.repository.config;

import android.content.Context;

import com.zalrobex.utils.init.domain.config.SdkConfigRepository;

final class ConfigRepositorySingleton {
    public static final ConfigRepositorySingleton INSTANCE = new ConfigRepositorySingleton();
    private static SdkConfigRepository instance;

    private ConfigRepositorySingleton() {
    }

    /**
     * The context is used only on the first call; later calls return the stored repository
     * whatever context is passed.
     */
    public final SdkConfigRepository get(Context context) {
        SdkConfigRepository sdkConfigRepository = instance;
        if (sdkConfigRepository != null) {
            return sdkConfigRepository;
        }
        BuildSdkConfigRepository buildSdkConfigRepository = new BuildSdkConfigRepository(context);
        instance = buildSdkConfigRepository;
        return buildSdkConfigRepository;
    }
}
