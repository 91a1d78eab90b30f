/*
 * Decodes the battery object of a device snapshot into a BatteryStatus, using the Gson that
 * DeviceSnapshotSerializer builds once and shares. Without a battery key, fromJson receives null
 * and returns null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.BatteryStatus;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BatteryReader extends Lambda<BatteryStatus> implements Function0<BatteryStatus> {
    final JsonObject $json;

    BatteryReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final BatteryStatus invoke() {
        return DeviceSnapshotSerializer.getCompanion().getGson().fromJson(this.$json.getAsJsonObject("battery"), BatteryStatus.class);
    }
}
