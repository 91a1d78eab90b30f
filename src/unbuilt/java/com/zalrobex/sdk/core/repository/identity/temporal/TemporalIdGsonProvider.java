/*
 * Kotlin no-argument function that builds the Gson for PreferencesTemporalIdSettingsRepository,
 * passing a new TemporalIdSettingsSerializer to the builder with the TemporalIdSettings type; the
 * repository's static lazy invokes it on first use.
 */
package com.zalrobex.sdk.core.repository.identity.temporal;

import com.zalrobex.weplansdk.TemporalIdSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TemporalIdGsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final TemporalIdGsonProvider INSTANCE = new TemporalIdGsonProvider();

    TemporalIdGsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        GsonBuilder gson = new GsonBuilder();
        gson.d();
        gson.e(TemporalIdSettings.class, new PreferencesTemporalIdSettingsRepository.TemporalIdSettingsSerializer());
        return gson.create();
    }
}
