/*
 * Looks up rssi in the stored JSON object when invoked. Integer.MAX_VALUE comes back when the key
 * is absent, and any other present value goes through getAsInt.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class RssiProvider implements Function0<Integer> {
    private final JsonObject json;

    RssiProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("rssi");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
