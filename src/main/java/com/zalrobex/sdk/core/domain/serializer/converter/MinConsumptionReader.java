/*
 * Reads minConsumption as a long, or 0 when the key is missing; JsonThroughputSettings runs it
 * lazily and its value is the fallback for thresholdDownload.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MinConsumptionReader extends Lambda<Long> implements Function0<Long> {
    final JsonObject $json;

    MinConsumptionReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Long invoke() {
        return this.$json.has("minConsumption")
                ? Long.valueOf(this.$json.get("minConsumption").getAsLong())
                : 0L;
    }
}
