/*
 * Turns a KpiData into a small JSON object holding its date as epoch milliseconds, the timezone of
 * its local date and a uuid that DateTimeHelper derives from that local date. The two date key
 * names are fixed per instance, and the uuid key is constant.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.DateTimeHelper;
import com.zalrobex.weplansdk.KpiData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class DatableKpiSerializer implements JsonSerializer<KpiData> {
    /**
     * Key for the millisecond timestamp, set once per instance.
     */
    private final String timestampKey;
    private final String timezoneKey;

    public DatableKpiSerializer() {
        // Mask 3 has both low bits set, so both nulls are replaced and the keys become "timestamp"
        // and "timezone".
        this(null, null, 3, null);
    }

    public DatableKpiSerializer(String timestampKey, String timezoneKey) {
        // Both keys must be non-null, and the checks throw before any field is set.
        Intrinsics.checkNotNullParameter(timestampKey, "timestampKey");
        Intrinsics.checkNotNullParameter(timezoneKey, "timezoneKey");
        this.timestampKey = timestampKey;
        this.timezoneKey = timezoneKey;
    }

    // Each bit of mask selects the default for the matching key
    public DatableKpiSerializer(String timestampKey, String timezoneKey, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "timestamp" : timestampKey, (mask & 2) != 0 ? "timezone" : timezoneKey);
    }

    @Override
    public JsonElement serialize(KpiData kpiData, Type type, JsonSerializationContext context) {
        // A null KPI yields null rather than an empty object.
        if (kpiData == null) {
            return null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(this.timestampKey, kpiData.getDate().getMillis());
        jsonObject.addProperty(this.timezoneKey, kpiData.getDate().toLocalDate().getTimezone());
        jsonObject.addProperty("uuid", DateTimeHelper.Companion.getUuid(kpiData.getDate().toLocalDate()));
        return jsonObject;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
