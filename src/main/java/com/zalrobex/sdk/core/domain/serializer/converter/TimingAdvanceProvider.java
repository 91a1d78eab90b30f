/*
 * Fetches timingAdvance from the wrapped JSON object each time it is invoked. Absence gives
 * Integer.MAX_VALUE, so an omitted field reads back as not available.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class TimingAdvanceProvider implements Function0<Integer> {
    private final JsonObject json;

    TimingAdvanceProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("timingAdvance");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
