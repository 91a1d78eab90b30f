/*
 * Reads the required "enabled" flag from a captured JSON object when a Lazy delegate first asks
 * for it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnabledReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject $json;

    EnabledReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Boolean invoke() {
        // If the key is missing, get returns null and this call throws.
        return this.$json.get("enabled").getAsBoolean();
    }
}
