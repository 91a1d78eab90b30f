/*
 * Decodes the memory object of a device snapshot into a MemoryStatus with the shared
 * DeviceSnapshotSerializer Gson; a missing memory key yields null rather than an exception.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.MemoryStatus;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MemoryReader extends Lambda<MemoryStatus> implements Function0<MemoryStatus> {
    final JsonObject $json;

    MemoryReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final MemoryStatus invoke() {
        return DeviceSnapshotSerializer.getCompanion().getGson().fromJson(this.$json.getAsJsonObject("memory"), MemoryStatus.class);
    }
}
