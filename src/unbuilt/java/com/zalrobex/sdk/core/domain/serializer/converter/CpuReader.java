package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.CpuStatus;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class CpuReader extends l_2<CpuStatus> implements a<CpuStatus> {
    final o $json;

    CpuReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final CpuStatus invoke() {
        // Same pattern as BatteryReader; the "cpu" member has no fallback value.
        return DeviceSnapshotSerializer.getCompanion().getGson().g(this.$json.F("cpu"), CpuStatus.class);
    }
}
