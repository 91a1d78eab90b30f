/*
 * Reads the field named by
 * CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getSignalStrengthKey() when invoked.
 * When that key is missing it returns 99 instead of the Integer.MAX_VALUE marker used by the other
 * providers.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class SignalStrengthProvider implements Function0<Integer> {
    private final JsonObject json;

    SignalStrengthProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json
            .get(CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getSignalStrengthKey());
        return element == null ? 99 : element.getAsInt();
    }
}
