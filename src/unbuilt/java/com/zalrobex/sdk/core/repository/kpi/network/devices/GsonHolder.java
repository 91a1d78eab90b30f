/*
 * Builds the Gson that PreferencesNetworkDevicesKpiSettingsRepository keeps in a static lazy.
 * invoke creates a GsonBuilder, calls d and e on it, handing e the
 * NetworkDevicesSettingsSerializer paired with NetworkDevicesSettings, and returns the built Gson,
 * once, on first use.
 */
package com.zalrobex.sdk.core.repository.kpi.network.devices;

import com.zalrobex.weplansdk.NetworkDevicesSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonHolder extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonHolder INSTANCE = new GsonHolder();

    GsonHolder() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        GsonBuilder builder = new GsonBuilder();
        builder.d();
        builder.e(NetworkDevicesSettings.class, new PreferencesNetworkDevicesKpiSettingsRepository.NetworkDevicesSettingsSerializer());
        return builder.create();
    }
}
