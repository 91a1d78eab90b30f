/*
 * Turns the numeric "dataSaver" value that DeviceSnapshotSerializer writes back into a
 * DataSaverState, run once by JsonDeviceSnapshot's Lazy when the state is first read.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.DataSaverState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DataSaverReader extends Lambda<DataSaverState> implements Function0<DataSaverState> {
    final JsonObject $json;

    DataSaverReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final DataSaverState invoke() {
        JsonElement jsonElement = this.$json.get("dataSaver");
        DataSaverState dataSaverState = null;
        if (jsonElement != null) {
            // A value that getAsInt cannot read as an int, such as a JSON null, throws here rather
            // than falling back to Unknown.
            dataSaverState = DataSaverState.Companion.fromValue(jsonElement.getAsInt());
        }
        // Unknown covers both a missing key and a number for which fromValue gives null.
        return dataSaverState == null ? DataSaverState.Unknown : dataSaverState;
    }
}
