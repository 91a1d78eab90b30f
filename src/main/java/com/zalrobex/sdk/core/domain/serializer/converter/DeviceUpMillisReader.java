package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceUpMillisReader extends Lambda<Long> implements Function0<Long> {
    final JsonObject $json;

    DeviceUpMillisReader(JsonObject oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final Long invoke() {
        JsonElement jsonElement = this.$json.get("deviceUpMillis");
        Long valueOf = jsonElement == null ? null : Long.valueOf(jsonElement.getAsLong());
        // A missing deviceUpMillis reads as 0 ms of uptime.
        return valueOf == null ? 0 : valueOf;
    }
}
