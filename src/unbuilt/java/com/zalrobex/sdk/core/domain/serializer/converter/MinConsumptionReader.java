package com.zalrobex.sdk.core.domain.serializer.converter;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class MinConsumptionReader extends l_2<Long> implements a<Long> {
    final o $json;

    MinConsumptionReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final Long invoke() {
        // A missing minConsumption gives 0, which is also what both thresholds fall back to.
        return this.$json.G("minConsumption")
                ? Long.valueOf(this.$json.D("minConsumption").o())
                : 0L;
    }
}
