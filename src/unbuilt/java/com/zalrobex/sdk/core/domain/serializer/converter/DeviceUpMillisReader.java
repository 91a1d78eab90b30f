package com.zalrobex.sdk.core.domain.serializer.converter;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class DeviceUpMillisReader extends l_2<Long> implements a<Long> {
    final o $json;

    DeviceUpMillisReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final Long invoke() {
        f.g.f.l_2 jsonElement = this.$json.D("deviceUpMillis");
        Long valueOf = jsonElement == null ? null : Long.valueOf(jsonElement.o());
        // A missing deviceUpMillis reads as 0 ms of uptime.
        return valueOf == null ? 0 : valueOf;
    }
}
