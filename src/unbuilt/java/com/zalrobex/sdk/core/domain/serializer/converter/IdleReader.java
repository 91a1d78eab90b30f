/*
 * Decodes the idle object of a device snapshot into an IdleStatus with the Gson shared through
 * DeviceSnapshotSerializer's companion; a missing idle key yields null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.IdleStatus;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IdleReader extends Lambda<IdleStatus> implements Function0<IdleStatus> {
    final JsonObject $json;

    IdleReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final IdleStatus invoke() {
        return DeviceSnapshotSerializer.getCompanion().getGson().fromJson(this.$json.getAsJsonObject("idle"), IdleStatus.class);
    }
}
