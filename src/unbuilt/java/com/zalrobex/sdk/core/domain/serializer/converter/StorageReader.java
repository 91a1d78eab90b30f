/*
 * Parses the "storage" object of a snapshot's JSON into a StorageStatus on first access through
 * JsonDeviceSnapshot's Lazy, using the Gson from DeviceSnapshotSerializer's companion.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.StorageStatus;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StorageReader extends Lambda<StorageStatus> implements Function0<StorageStatus> {
    final JsonObject $json;

    StorageReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    /**
     * A "storage" value that is not a JSON object makes getAsJsonObject throw.
     */
    @Override
    public final StorageStatus invoke() {
        // No fallback: the "storage" member goes straight to the shared Gson as StorageStatus.
        return DeviceSnapshotSerializer.getCompanion().getGson().fromJson(this.$json.getAsJsonObject("storage"), StorageStatus.class);
    }
}
