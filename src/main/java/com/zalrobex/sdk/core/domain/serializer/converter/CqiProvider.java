/*
 * Reads the cqi field of a JSON object when invoked. If the key is absent it returns
 * Integer.MAX_VALUE, so a value that is not available keeps that marker.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class CqiProvider implements Function0<Integer> {
    private final JsonObject json;

    CqiProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("cqi");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
