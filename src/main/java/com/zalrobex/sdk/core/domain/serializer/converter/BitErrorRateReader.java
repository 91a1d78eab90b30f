/*
 * Lazily reads the "bitErrorRate" value from a captured JSON object for a Lazy delegate, and
 * returns 99 when the key is absent.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BitErrorRateReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    BitErrorRateReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement value = this.$json.get("bitErrorRate");
        // A value that is present but not numeric makes getAsInt throw.
        return value != null ? value.getAsInt() : 99;
    }
}
