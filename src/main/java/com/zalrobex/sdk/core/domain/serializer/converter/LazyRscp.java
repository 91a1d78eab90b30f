/*
 * Reads the integer "rscp" from a JSON object when first asked, supplying one lazily filled
 * signal-strength value.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyRscp extends Lambda<Integer> implements Function0<Integer> {

    final JsonObject json;

    LazyRscp(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("rscp");
        // Only an absent key gives Integer.MAX_VALUE, the missing-value marker that the serializer
        // leaves out of its output.
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
