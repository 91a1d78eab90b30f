/*
 * Reads the cell id from a captured JSON object, under the key taken from the shared signal key
 * names, when a Lazy delegate first needs it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CidReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    CidReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement value = this.$json.get(CellSignalStrengthSerializer.CellSignalKeys.SignalKeyNames.getCidKey());
        // A missing key gives 0.
        return value != null ? value.getAsInt() : 0;
    }
}
