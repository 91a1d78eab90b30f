/*
 * Reads the asu value from a captured JSON object when a Lazy delegate first uses it, under the
 * key name taken from the shared signal key names.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AsuReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    AsuReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement value = this.$json.get(CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getAsuKey());
        // A missing key gives 99.
        return value != null ? value.getAsInt() : 99;
    }
}
