package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.DateTimeHelper;
import com.zalrobex.weplansdk.KpiData;

import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;
import f.g.f.s;

import j.a0.d.g_2;
import j.a0.d.k_2;

import java.lang.reflect.Type;

public final class DatableKpiSerializer implements s<KpiData> {
    private final String timestampKey;
    private final String timezoneKey;

    public DatableKpiSerializer() {
        // Mask 3 sets bits 1 and 2, so both keys fall back to "timestamp" and "timezone" and the
        // two null arguments are never read.
        this(null, null, 3, null);
    }

    public DatableKpiSerializer(String timestampKey, String timezoneKey) {
        k_2.e(timestampKey, "timestampKey");
        k_2.e(timezoneKey, "timezoneKey");
        this.timestampKey = timestampKey;
        this.timezoneKey = timezoneKey;
    }

    // Each bit of mask selects the default for the matching key
    public DatableKpiSerializer(String str, String str2, int mask, g_2 marker) {
        this((mask & 1) != 0 ? "timestamp" : str, (mask & 2) != 0 ? "timezone" : str2);
    }

    @Override // f.g.f.s
    public l_2 serialize(KpiData kpiData, Type type, r context) {
        // A null KPI yields a null element, not an empty object.
        if (kpiData == null) {
            return null;
        }
        o jsonObject = new o();
        jsonObject.A(this.timestampKey, kpiData.getDate().getMillis());
        jsonObject.B(this.timezoneKey, kpiData.getDate().toLocalDate().getTimezone());
        // The uuid key is fixed and does not follow the configurable key names.
        jsonObject.B("uuid", DateTimeHelper.Companion.getUuid(kpiData.getDate().toLocalDate()));
        return jsonObject;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
