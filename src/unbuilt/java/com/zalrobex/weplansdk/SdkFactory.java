/*
 * Builds an SdkRepositoryImpl from a ContextDataSource over the given context and a
 * SettingsDataSource backed by the shared settings provider.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SdkFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker only distinguishes this public constructor; it delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SdkRepository create(Context context) {
            return new SdkRepositoryImpl(
                new ContextDataSource(context),
                new SettingsDataSource(SettingsProviderSingleton.Companion.get(context)));
        }
    }
}
