/*
 * Returns the signalStrength field of the held JSON object when invoked, or Integer.MAX_VALUE if
 * the key is missing. A present value that cannot be read as an int throws from getAsInt.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class SignalStrengthValueProvider implements Function0<Integer> {
    private final JsonObject json;

    SignalStrengthValueProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("signalStrength");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
