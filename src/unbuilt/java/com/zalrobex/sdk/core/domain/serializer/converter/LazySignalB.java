/*
 * Reads signal B from a JSON object when first asked. The key name comes from
 * CellSignalStrengthSerializer.SignalKeyNames.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazySignalB extends Lambda<Integer> implements Function0<Integer> {

    final JsonObject json;

    LazySignalB(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get(CellSignalStrengthSerializer.SignalKeyNames.INSTANCE.getSignalBKey());
        // Only an absent key gives Integer.MAX_VALUE, the shared missing-value marker.
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
