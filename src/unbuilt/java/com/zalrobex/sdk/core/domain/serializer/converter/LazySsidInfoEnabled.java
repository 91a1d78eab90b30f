/*
 * Reads the "ssidInfoEnabled" flag from a settings JSON object when first asked. If the key is
 * absent, it falls back to the flag of WifiProviderSettings.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.WifiProviderSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazySsidInfoEnabled extends Lambda<Boolean> implements Function0<Boolean> {

    final JsonObject json;

    LazySsidInfoEnabled(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Boolean invoke() {
        Boolean enabled;
        JsonElement element = this.json.get("ssidInfoEnabled");
        if (element == null) {
            enabled = null;
        } else {
            enabled = Boolean.valueOf(element.getAsBoolean());
        }
        // Example: {"ssidInfoEnabled":false} gives false, while {} gives whatever
        // WifiProviderSettings.Default.isSsidInfoEnabled() returns.
        return enabled == null ? WifiProviderSettings.Default.INSTANCE.isSsidInfoEnabled() : enabled;
    }
}
