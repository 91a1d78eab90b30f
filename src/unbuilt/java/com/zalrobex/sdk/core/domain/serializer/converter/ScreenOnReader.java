/*
 * Supplies the screen flag for a device snapshot rebuilt from JSON: it reads screenOn as a boolean
 * and, when the key is absent, falls back to whatever ScreenState.UNKNOWN reports from isOn.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.ScreenState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScreenOnReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject $json;

    ScreenOnReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Boolean invoke() {
        JsonElement jsonElement = this.$json.get("screenOn");
        Boolean screenOn = jsonElement == null ? null : Boolean.valueOf(jsonElement.getAsBoolean());
        return screenOn == null ? Boolean.valueOf(ScreenState.UNKNOWN.isOn()) : screenOn;
    }
}
