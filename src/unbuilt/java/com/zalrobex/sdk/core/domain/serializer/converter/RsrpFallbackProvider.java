/*
 * Reads a value whose key name comes from getRsrpFallbackKey() on each invoke. When the key is
 * missing it returns 0, not the Integer.MAX_VALUE marker used by the other providers.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class RsrpFallbackProvider implements Function0<Integer> {
    private final JsonObject json;

    RsrpFallbackProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json
            .get(CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getRsrpFallbackKey());
        return element == null ? 0 : element.getAsInt();
    }
}
