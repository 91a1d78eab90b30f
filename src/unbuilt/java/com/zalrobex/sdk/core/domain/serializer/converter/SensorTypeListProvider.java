/*
 * Rebuilds the sensor type list for the lazily read settings by decoding the "sensorTypeList"
 * array into strings with the shared Gson and mapping each name through
 * SensorType.Companion.fromName, keeping the array's order.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.SensorType;

import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SensorTypeListProvider extends Lambda<List<? extends SensorType>> implements Function0<List<? extends SensorType>> {
    final JsonObject $json;

    SensorTypeListProvider(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final List<SensorType> invoke() {
        // Unlike the scalar providers, this one substitutes no default list when the key is
        // missing.
        final List<String> sensorIdList = SensorListWindowSettingsSerializer.GsonAccessor.access$getGson(SensorListWindowSettingsSerializer.accessor)
                .fromJson(this.$json.getAsJsonArray("sensorTypeList"), SensorListWindowSettingsSerializer.getSensorListType());
        final List<String> list = sensorIdList;
        // Sized from the decoded list, so two names fill a two-slot list without any growth.
        final Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String it : list) {
            arrayList.add(SensorType.Companion.fromName(it));
        }
        return (List) arrayList;
    }
}
