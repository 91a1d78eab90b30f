package com.zalrobex.sdk.core.domain.serializer.converter;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class ThresholdUploadReader extends l_2<Long> implements a<Long> {
    final o $json;
    final GlobalThroughputSettingsSerializer.JsonThroughputSettings this$0;

    ThresholdUploadReader(o oVar, GlobalThroughputSettingsSerializer.JsonThroughputSettings jsonThroughputSettings) {
        super(0);
        this.$json = oVar;
        this.this$0 = jsonThroughputSettings;
    }

    @Override
    public final Long invoke() {
        // Without thresholdUpload the value comes from the owning settings' minConsumption, the
        // same fallback the download threshold uses.
        return this.$json.G("thresholdUpload")
                ? Long.valueOf(this.$json.D("thresholdUpload").o())
                : Long.valueOf(GlobalThroughputSettingsSerializer.JsonThroughputSettings.minConsumptionOf(this.this$0));
    }
}
