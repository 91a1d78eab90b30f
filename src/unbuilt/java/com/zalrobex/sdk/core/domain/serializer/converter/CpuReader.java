/*
 * Lazily parses the "cpu" object of a snapshot's JSON into a CpuStatus, using the Gson shared
 * through DeviceSnapshotSerializer's companion, once JsonDeviceSnapshot first asks for the CPU
 * status.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.CpuStatus;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CpuReader extends Lambda<CpuStatus> implements Function0<CpuStatus> {
    final JsonObject $json;

    CpuReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    /**
     * A missing "cpu" key yields null.
     */
    @Override
    public final CpuStatus invoke() {
        // Same pattern as BatteryReader; the "cpu" member has no fallback value.
        return DeviceSnapshotSerializer.getCompanion().getGson().fromJson(this.$json.getAsJsonObject("cpu"), CpuStatus.class);
    }
}
