/*
 * Rebuilds JsonDeviceSnapshot's date from the millisecond "timestamp" that
 * DeviceSnapshotSerializer writes, on first access through its Lazy.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.utils.date.WeplanDate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimestampReader extends Lambda<WeplanDate> implements Function0<WeplanDate> {
    final JsonObject $json;

    TimestampReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final WeplanDate invoke() {
        JsonElement jsonElement = this.$json.get("timestamp");
        WeplanDate weplanDate = null;
        if (jsonElement != null) {
            // Both branches use the same constructor call with only the millis differing, so a
            // missing key and a stored timestamp of 0 are built the same way.
            weplanDate = new WeplanDate(Long.valueOf(jsonElement.getAsLong()), null, 2, null);
        }
        // A missing timestamp becomes the date at 0 millis instead of null, so this reader never
        // yields null.
        return weplanDate == null ? new WeplanDate(0L, null, 2, null) : weplanDate;
    }
}
