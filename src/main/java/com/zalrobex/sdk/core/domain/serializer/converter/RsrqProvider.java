/*
 * Supplies the rsrq number from the wrapped JSON object when invoked. An absent key yields the
 * Integer.MAX_VALUE not-available marker instead of failing.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class RsrqProvider implements Function0<Integer> {
    private final JsonObject json;

    RsrqProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("rsrq");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
