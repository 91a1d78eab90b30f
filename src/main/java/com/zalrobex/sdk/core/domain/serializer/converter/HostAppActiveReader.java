/*
 * Supplies the host-app flag for a device snapshot rebuilt from JSON, reading the hostAppActive
 * key as a boolean and returning false when the key is absent.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HostAppActiveReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject $json;

    HostAppActiveReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Boolean invoke() {
        JsonElement jsonElement = this.$json.get("hostAppActive");
        Boolean hostAppActive = jsonElement == null ? null : Boolean.valueOf(jsonElement.getAsBoolean());
        // Only an absent key falls back to false.
        return hostAppActive == null ? Boolean.FALSE : hostAppActive;
    }
}
