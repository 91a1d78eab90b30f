package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.MemoryStatus;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class MemoryReader extends l_2<MemoryStatus> implements a<MemoryStatus> {
    final o $json;

    MemoryReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final MemoryStatus invoke() {
        // No fallback: the "memory" member goes straight to the shared Gson as MemoryStatus.
        return DeviceSnapshotSerializer.getCompanion().getGson().g(this.$json.F("memory"), MemoryStatus.class);
    }
}
