/*
 * Reads rsrp from the held JSON object on each invoke and returns Integer.MAX_VALUE when the key
 * is missing. A present value that is not numeric makes getAsInt throw.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class RsrpProvider implements Function0<Integer> {
    private final JsonObject json;

    RsrpProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json
            .get("rsrp");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
