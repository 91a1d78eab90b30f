/*
 * Supplies the "dbm" value of a JSON object as an Integer and serves as a lazy initializer, with
 * Integer.MAX_VALUE standing for an absent key.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DbmValue extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject json;

    DbmValue(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Integer invoke() {
        JsonElement element = this.json.get("dbm");
        // Only a missing key maps to Integer.MAX_VALUE; a present value goes through getAsInt, so
        // a non-numeric value fails here instead of defaulting.
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
