/*
 * Reads the required "granularity" integer from a captured JSON object when a Lazy delegate first
 * needs it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GranularityReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    GranularityReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        // A missing key throws here instead of giving a default value.
        return this.$json.get("granularity").getAsInt();
    }
}
