/*
 * Lazily computes the download threshold of a JsonThroughputSettings, keeping the settings object
 * so it can fall back to that object's minConsumption.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThresholdDownloadReader extends Lambda<Long> implements Function0<Long> {
    final JsonObject $json;
    final GlobalThroughputSettingsSerializer.JsonThroughputSettings this$0;

    ThresholdDownloadReader(JsonObject json, GlobalThroughputSettingsSerializer.JsonThroughputSettings jsonThroughputSettings) {
        super(0);
        this.$json = json;
        this.this$0 = jsonThroughputSettings;
    }

    @Override
    public final Long invoke() {
        // Example: with {"maxEvents":5,"minConsumption":1000} and no thresholdDownload, this
        // returns 1000; with no minConsumption either, it returns 0.
        return this.$json.has("thresholdDownload")
                ? Long.valueOf(this.$json.get("thresholdDownload").getAsLong())
                : Long.valueOf(GlobalThroughputSettingsSerializer.JsonThroughputSettings.minConsumptionOf(this.this$0));
    }
}
