/*
 * Supplies the strict-still percentile for the lazily read settings, taken from the
 * "percentileStrictStill" key of the stored JSON object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.SensorListWindowSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StrictStillPercentileProvider extends Lambda<Double> implements Function0<Double> {
    final JsonObject $json;

    StrictStillPercentileProvider(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Double invoke() {
        final JsonElement element = this.$json.get("percentileStrictStill");
        final Double strictStillPercentile = element == null ? null : element.getAsDouble();
        // An absent key makes get return null and selects the default's strict-still percentile; a
        // present value such as 0.9 is returned as read.
        return strictStillPercentile == null ? SensorListWindowSettings.Companion.Default.getStrictStillPercentile() : strictStillPercentile.doubleValue();
    }
}
