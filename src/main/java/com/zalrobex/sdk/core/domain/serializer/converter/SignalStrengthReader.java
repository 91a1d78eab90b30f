/*
 * Reads "signalStrength" from a captured JSON object when a Lazy delegate first needs it, and
 * falls back to 99 when the key is absent.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignalStrengthReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    SignalStrengthReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement value = this.$json.get("signalStrength");
        // For {"signalStrength":12} this gives 12, and for {} it gives 99.
        return value != null ? value.getAsInt() : 99;
    }
}
