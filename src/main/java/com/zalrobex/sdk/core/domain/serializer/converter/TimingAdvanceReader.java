/*
 * Reads "timingAdvance" from a captured JSON object when a Lazy delegate first uses it, and a
 * missing key gives Integer.MAX_VALUE.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimingAdvanceReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    TimingAdvanceReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement value = this.$json.get("timingAdvance");
        // This default matches the serializer, which leaves Integer.MAX_VALUE out of the JSON, so
        // that value comes back unchanged after a write and read.
        return value != null ? value.getAsInt() : Integer.MAX_VALUE;
    }
}
