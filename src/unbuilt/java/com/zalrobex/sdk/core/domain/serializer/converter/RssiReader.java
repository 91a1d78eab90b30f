package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RssiReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    RssiReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        // The key name comes from CellSignalStrengthSerializer's key set; a missing key gives
        // Integer.MAX_VALUE, the unavailable marker.
        JsonElement value = this.$json.get(CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getRssiKey());
        return value != null ? value.getAsInt() : Integer.MAX_VALUE;
    }
}
