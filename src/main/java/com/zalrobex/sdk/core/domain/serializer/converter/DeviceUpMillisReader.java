/*
 * Supplies the uptime value for a device snapshot rebuilt from JSON: when invoked, it reads the
 * deviceUpMillis key as a long and falls back to 0 when the key is absent.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceUpMillisReader extends Lambda<Long> implements Function0<Long> {
    final JsonObject $json;

    DeviceUpMillisReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Long invoke() {
        JsonElement jsonElement = this.$json.get("deviceUpMillis");
        Long deviceUpMillis = jsonElement == null ? null : Long.valueOf(jsonElement.getAsLong());
        return deviceUpMillis == null ? 0 : deviceUpMillis;
    }
}
