package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.StorageStatus;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class StorageReader extends l_2<StorageStatus> implements a<StorageStatus> {
    final o $json;

    StorageReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final StorageStatus invoke() {
        // No fallback: the "storage" member goes straight to the shared Gson as StorageStatus.
        return DeviceSnapshotSerializer.getCompanion().getGson().g(this.$json.F("storage"), StorageStatus.class);
    }
}
