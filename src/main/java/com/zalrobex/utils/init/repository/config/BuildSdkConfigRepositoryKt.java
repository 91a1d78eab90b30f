/*
 * Returns the SDK config from the shared repository, which the first call builds from the given
 * context.
 */
package com.zalrobex.utils.init.repository.config;

import android.content.Context;

import com.zalrobex.utils.init.domain.config.SdkConfig;

public final class BuildSdkConfigRepositoryKt {
    public static final SdkConfig getSdkConfig(Context context) {
        return ConfigRepositorySingleton.INSTANCE.get(context).getConfig();
    }
}
