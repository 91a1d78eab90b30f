/*
 * Builds the Gson used for device snapshot parts by passing the five status classes CpuStatus,
 * MemoryStatus, StorageStatus, BatteryStatus and IdleStatus to GsonProvider.createGson.
 * DeviceSnapshotSerializer wraps the shared instance in a Lazy, so there it runs once.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.BatteryStatus;
import com.zalrobex.weplansdk.IdleStatus;
import com.zalrobex.weplansdk.GsonProvider;
import com.zalrobex.weplansdk.CpuStatus;
import com.zalrobex.weplansdk.StorageStatus;
import com.zalrobex.weplansdk.MemoryStatus;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory instance = new GsonFactory();

    /**
     * The same factory under the name the sensor serializers use; they hand its Gson none of the
     * status classes.
     */
    public static final GsonFactory INSTANCE = instance;

    GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        // Each call invokes createGson again; callers that need one Gson must cache the result.
        return GsonProvider.INSTANCE.createGson(CollectionsKt.listOf(new Class<?>[]{CpuStatus.class, MemoryStatus.class, StorageStatus.class, BatteryStatus.class, IdleStatus.class}));
    }
}
