/*
 * Gives JsonDeviceSnapshot its power-saver flag, run once through a Lazy: the boolean
 * "powerSaverMode" key when present, otherwise the flag of PowerSaverState.Unknown.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.PowerSaverState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PowerSaverModeReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject $json;

    PowerSaverModeReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Boolean invoke() {
        JsonElement jsonElement = this.$json.get("powerSaverMode");
        // A JSON null under the key counts as present, so getAsBoolean is called on it and throws
        // instead of reaching the fallback.
        Boolean powerSaverMode = jsonElement == null ? null : Boolean.valueOf(jsonElement.getAsBoolean());
        // Without the key, the value follows PowerSaverState.Unknown.isEnabled(), so changing that
        // changes how such JSON reads.
        return powerSaverMode == null ? Boolean.valueOf(PowerSaverState.Unknown.isEnabled()) : powerSaverMode;
    }
}
