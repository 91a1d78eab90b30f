/*
 * Supplies the sensor delay, in microseconds, for settings read lazily from JSON, computed only
 * when the settings are first asked for it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.SensorListWindowSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorDelayProvider extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    SensorDelayProvider(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        final JsonElement element = this.$json.get("sensorDelay");
        final Integer sensorDelay = element == null ? null : element.getAsInt();
        // A missing "sensorDelay" key makes get return null, so {} yields the default delay while
        // {"sensorDelay": 20000} yields 20000.
        return sensorDelay == null ? SensorListWindowSettings.Companion.Default.getSensorDelayInMicroSeconds() : sensorDelay;
    }
}
