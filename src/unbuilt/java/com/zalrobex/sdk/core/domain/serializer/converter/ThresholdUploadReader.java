/*
 * Supplies JsonThroughputSettings' lazy upload threshold. It reads "thresholdUpload", or, when
 * that key is missing, the settings' own minConsumption, which is itself lazy and so is first
 * evaluated here if nothing read it before.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThresholdUploadReader extends Lambda<Long> implements Function0<Long> {
    final JsonObject $json;
    /**
     * Given the settings while their constructor runs, and read only from invoke.
     */
    final GlobalThroughputSettingsSerializer.JsonThroughputSettings this$0;

    ThresholdUploadReader(JsonObject json, GlobalThroughputSettingsSerializer.JsonThroughputSettings jsonThroughputSettings) {
        super(0);
        this.$json = json;
        this.this$0 = jsonThroughputSettings;
    }

    @Override
    public final Long invoke() {
        // Without thresholdUpload the value comes from the owning settings' minConsumption, the
        // same fallback the download threshold uses.
        return this.$json.has("thresholdUpload")
                ? Long.valueOf(this.$json.get("thresholdUpload").getAsLong())
                : Long.valueOf(GlobalThroughputSettingsSerializer.JsonThroughputSettings.minConsumptionOf(this.this$0));
    }
}
