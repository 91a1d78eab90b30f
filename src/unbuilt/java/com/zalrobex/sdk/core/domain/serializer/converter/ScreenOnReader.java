package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.ScreenState;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class ScreenOnReader extends l_2<Boolean> implements a<Boolean> {
    final o $json;

    ScreenOnReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final Boolean invoke() {
        f.g.f.l_2 jsonElement = this.$json.D("screenOn");
        Boolean valueOf = jsonElement == null ? null : Boolean.valueOf(jsonElement.b());
        // Without the key, the value is whatever ScreenState.UNKNOWN.isOn() gives, keeping this
        // default in step with that state.
        return valueOf == null ? Boolean.valueOf(ScreenState.UNKNOWN.isOn()) : valueOf;
    }
}
