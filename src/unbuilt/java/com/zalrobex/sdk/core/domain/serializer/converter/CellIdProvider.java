/*
 * Reads the cell id from the held JSON object when invoked. The key name comes from
 * CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getCellIdKey() on every call, and a
 * missing key gives Integer.MAX_VALUE.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class CellIdProvider implements Function0<Integer> {
    private final JsonObject json;

    CellIdProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json
            .get(CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getCellIdKey());
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
