package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.IdleStatus;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class IdleReader extends l_2<IdleStatus> implements a<IdleStatus> {
    final o $json;

    IdleReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final IdleStatus invoke() {
        // No fallback: the "idle" member goes straight to the shared Gson as IdleStatus.
        return DeviceSnapshotSerializer.getCompanion().getGson().g(this.$json.F("idle"), IdleStatus.class);
    }
}
