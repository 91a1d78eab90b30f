/*
 * Supplies the window duration, in seconds, for the lazily read settings, taken from the
 * "windowDuration" key of the stored JSON object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.SensorListWindowSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WindowDurationProvider extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    WindowDurationProvider(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        final JsonElement element = this.$json.get("windowDuration");
        final Integer windowDuration = element == null ? null : element.getAsInt();
        // A missing key makes get return null, so {} yields the default duration while
        // {"windowDuration": 30} yields 30.
        return windowDuration == null ? SensorListWindowSettings.Companion.Default.getWindowDurationInSeconds() : windowDuration;
    }
}
