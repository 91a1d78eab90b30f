package com.zalrobex.sdk.core.domain.serializer.converter;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class HostAppActiveReader extends l_2<Boolean> implements a<Boolean> {
    final o $json;

    HostAppActiveReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final Boolean invoke() {
        f.g.f.l_2 jsonElement = this.$json.D("hostAppActive");
        Boolean valueOf = jsonElement == null ? null : Boolean.valueOf(jsonElement.b());
        // A missing hostAppActive key reads as false, so such JSON reports the host app as not
        // running.
        return valueOf == null ? Boolean.FALSE : valueOf;
    }
}
