package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.BatteryStatus;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class BatteryReader extends l_2<BatteryStatus> implements a<BatteryStatus> {
    final o $json;

    BatteryReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final BatteryStatus invoke() {
        // No default here: whatever the shared Gson returns for the "battery" member is used as
        // is.
        return DeviceSnapshotSerializer.getCompanion().getGson().g(this.$json.F("battery"), BatteryStatus.class);
    }
}
