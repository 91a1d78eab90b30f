package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.PowerSaverState;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class PowerSaverModeReader extends l_2<Boolean> implements a<Boolean> {
    final o $json;

    PowerSaverModeReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final Boolean invoke() {
        f.g.f.l_2 jsonElement = this.$json.D("powerSaverMode");
        Boolean valueOf = jsonElement == null ? null : Boolean.valueOf(jsonElement.b());
        // Without the key, the value follows PowerSaverState.Unknown.isEnabled(), so changing that
        // changes how such JSON reads.
        return valueOf == null ? Boolean.valueOf(PowerSaverState.Unknown.isEnabled()) : valueOf;
    }
}
