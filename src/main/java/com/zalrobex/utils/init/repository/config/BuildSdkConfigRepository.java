/*
 * Builds an SdkConfig from the app's Android resources, looked up by name. The constructor wraps
 * the building step in a Kotlin lazy, so the client id, secret and start-on-update flag are read
 * on the first getConfig call, and later calls return that same object. Any resource lookup that
 * throws falls back to the matching SdkConfig.Default value, so a missing resource yields an empty
 * credential or false.
 */
package com.zalrobex.utils.init.repository.config;

import android.content.Context;

import com.zalrobex.utils.init.domain.config.SdkConfig;
import com.zalrobex.utils.init.domain.config.SdkConfigRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BuildSdkConfigRepository implements SdkConfigRepository {
    /**
     * Kotlin's lazy(initializer) uses synchronized initialization by default, so concurrent first
     * reads still build the config once.
     */
    private final Lazy<SdkConfig> lazyConfig;

    public BuildSdkConfigRepository(final Context context) {
        // Local function object for the lazy; super(0) declares arity zero, matching Function0.
        final class ConfigInitializer extends Lambda<SdkConfig> implements Function0<SdkConfig> {
            private final Context context;

            ConfigInitializer(Context context) {
                super(0);
                this.context = context;
            }

            @Override
            public final SdkConfig invoke() {
                final Context context = this.context;
                // The fields are set in the initializer block, so all three resources are read
                // once when invoke runs, not on each getter call.
                return new SdkConfig() {
                    private final String clientId;
                    private final String clientSecret;
                    private final boolean autoInitEnabled;

                    {
                        // Missing resources fall back to the default configuration values
                        String clientIdValue;
                        try {
                            // When the name is absent, getIdentifier returns 0 and getString(0)
                            // throws, which sends control to the catch.
                            clientIdValue = BuildSdkConfigRepository.this.getStringResource(context, "WEPLAN_SDK_CLIENT_ID");
                        } catch (Exception e) {
                            clientIdValue = SdkConfig.Default.INSTANCE.getClientId();
                        }
                        clientId = clientIdValue;
                        String clientSecretValue;
                        try {
                            clientSecretValue = BuildSdkConfigRepository.this.getStringResource(context, "WEPLAN_SDK_CLIENT_SECRET");
                        } catch (Exception e) {
                            clientSecretValue = SdkConfig.Default.INSTANCE.getClientSecret();
                        }
                        clientSecret = clientSecretValue;
                        boolean autoInitValue;
                        try {
                            autoInitValue = BuildSdkConfigRepository.this.getBoolResource(context, "WEPLAN_SDK_START_ON_APP_UPDATE");
                        } catch (Exception e) {
                            autoInitValue = SdkConfig.Default.INSTANCE.startOnUpdate();
                        }
                        autoInitEnabled = autoInitValue;
                    }

                    @Override
                    public String getClientId() {
                        return this.clientId;
                    }

                    @Override
                    public String getClientSecret() {
                        return this.clientSecret;
                    }

                    @Override
                    public boolean startOnUpdate() {
                        return this.autoInitEnabled;
                    }
                };
            }
        }
        this.lazyConfig = LazyKt.lazy(new ConfigInitializer(context));
    }

    private final SdkConfig getLazyConfig() {
        return lazyConfig.getValue();
    }

    final String getStringResource(Context context, String name) {
        // Resolves the id by name in the app's own package at run time, so the value comes from
        // whatever string resource the app defines under that name.
        return context.getResources().getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    final boolean getBoolResource(Context context, String name) {
        // Same lookup as getStringResource but for a bool resource; a missing name throws and is
        // caught by the caller.
        return context.getResources().getBoolean(context.getResources().getIdentifier(name, "bool", context.getPackageName()));
    }

    @Override // com.zalrobex.utils.init.domain.config.SdkConfigRepository
    public SdkConfig getConfig() {
        // The first call runs the initializer and reads the resources; later calls return the
        // cached object.
        return getLazyConfig();
    }
}
