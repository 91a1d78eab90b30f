package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.BatteryStatus;
import com.zalrobex.weplansdk.IdleStatus;
import com.zalrobex.weplansdk.GsonProvider;
import com.zalrobex.weplansdk.CpuStatus;
import com.zalrobex.weplansdk.StorageStatus;
import com.zalrobex.weplansdk.MemoryStatus;

import f.g.f.f_2;

import j.a0.c.a;
import j.a0.d.l_2;
import j.v.h_2;

/**
 * Builds the Gson used for the nested status objects of a device snapshot.
 */
final class GsonFactory extends l_2<f_2> implements a<f_2> {
    public static final GsonFactory instance = new GsonFactory();

    /**
     * The same factory under the name the sensor serializers use; they hand its Gson none of the
     * status classes.
     */
    public static final GsonFactory INSTANCE = instance;

    GsonFactory() {
        super(0);
    }

    @Override // j.a0.c.a
    public final f_2 invoke() {
        // This list must cover every status class that the snapshot serializer and readers hand to
        // this Gson.
        return GsonProvider.INSTANCE.createGson(h_2.g(new Class<?>[]{CpuStatus.class, MemoryStatus.class, StorageStatus.class, BatteryStatus.class, IdleStatus.class}));
    }
}
