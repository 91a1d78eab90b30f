/*
 * Kotlin no-argument function that builds the shared Gson of DefaultAppStatsDateRepository,
 * passing the builder one serializer for AppStatsSettings and one for AppStatsDates; the
 * repository's static lazy invokes it on first use.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats;

import com.zalrobex.weplansdk.AppStatsSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppStatsGsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final AppStatsGsonProvider INSTANCE = new AppStatsGsonProvider();

    AppStatsGsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        GsonBuilder gson = new GsonBuilder();
        gson.d();
        gson.e(AppStatsSettings.class, new DefaultAppStatsDateRepository.AppStatsSettingsSerializer());
        gson.e(DefaultAppStatsDateRepository.AppStatsDates.class, new DefaultAppStatsDateRepository.AppStatsDateSerializer());
        return gson.create();
    }
}
