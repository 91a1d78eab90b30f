package com.zalrobex.sdk.core.domain.serializer.converter;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class ThresholdDownloadReader extends l_2<Long> implements a<Long> {
    final o $json;
    /**
     * The owning settings, used only for the minConsumption fallback.
     */
    final GlobalThroughputSettingsSerializer.JsonThroughputSettings this$0;

    ThresholdDownloadReader(o oVar, GlobalThroughputSettingsSerializer.JsonThroughputSettings jsonThroughputSettings) {
        super(0);
        this.$json = oVar;
        this.this$0 = jsonThroughputSettings;
    }

    @Override
    public final Long invoke() {
        // Without thresholdDownload the value comes from the owning settings' minConsumption, the
        // same fallback the upload threshold uses.
        return this.$json.G("thresholdDownload")
                ? Long.valueOf(this.$json.D("thresholdDownload").o())
                : Long.valueOf(GlobalThroughputSettingsSerializer.JsonThroughputSettings.minConsumptionOf(this.this$0));
    }
}
