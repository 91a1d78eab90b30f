/*
 * Supplies the walking percentile for the lazily read settings, taken from the "percentileWalking"
 * key of the stored JSON object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.SensorListWindowSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WalkingPercentileProvider extends Lambda<Double> implements Function0<Double> {
    final JsonObject $json;

    WalkingPercentileProvider(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Double invoke() {
        final JsonElement element = this.$json.get("percentileWalking");
        final Double walkingPercentile = element == null ? null : element.getAsDouble();
        // An absent key makes get return null and selects the default's walking percentile; a
        // present value such as 0.6 is returned as read.
        return walkingPercentile == null ? SensorListWindowSettings.Companion.Default.getWalkingPercentile() : walkingPercentile.doubleValue();
    }
}
