/*
 * Reads the optional "georeferenceFilter" flag from a captured JSON object when a Lazy delegate
 * first uses it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GeoReferenceFilterReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject $json;

    GeoReferenceFilterReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Boolean invoke() {
        JsonElement value = this.$json.get("georeferenceFilter");
        // A missing key means false, so a policy written without the flag reads back with
        // filtering off.
        return value != null ? value.getAsBoolean() : false;
    }
}
