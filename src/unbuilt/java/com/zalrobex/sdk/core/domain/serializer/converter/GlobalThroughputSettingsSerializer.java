package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.ThroughputSettings;

import f.g.f.j_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;

import j.a0.d.g_2;
import j.a0.d.k_2;
import j.h_2;

import java.lang.reflect.Type;

/**
 * Converts ThroughputSettings to and from JSON. serialize never writes minConsumption but always
 * writes both thresholds, so the threshold fallback only applies to JSON built elsewhere.
 */
public final class GlobalThroughputSettingsSerializer implements ItemSerializer<ThroughputSettings> {

    static final class JsonThroughputSettings implements ThroughputSettings {
        private final j.g_2 minConsumption$delegate;
        private final int maxInvalidEventsPerSession;
        private final int maxSnapshotsPerSession;
        private final long minTotalDownloadBytes;
        private final long minTotalUploadBytes;
        private final j.g_2 thresholdDownload$delegate;
        private final j.g_2 thresholdUpload$delegate;

        private final long getMinConsumption() {
            return ((Number) this.minConsumption$delegate.getValue()).longValue();
        }

        private final long getThresholdDownload() {
            return ((Number) this.thresholdDownload$delegate.getValue()).longValue();
        }

        private final long getThresholdUpload() {
            return ((Number) this.thresholdUpload$delegate.getValue()).longValue();
        }

        @Override
        public int getMaxInvalidEventsPerSession() {
            return this.maxInvalidEventsPerSession;
        }

        @Override
        public int getMaxSnapshotsPerSession() {
            return this.maxSnapshotsPerSession;
        }

        @Override
        public long getMinTotaDownloadBytes() {
            return this.minTotalDownloadBytes;
        }

        @Override
        public long getMinTotaUploadBytes() {
            return this.minTotalUploadBytes;
        }

        @Override
        public long getThresholdDownloadBytes() {
            return getThresholdDownload();
        }

        @Override
        public long getThresholdUploadBytes() {
            return getThresholdUpload();
        }

        @Override
        public boolean isDefaultSetting() {
            return ThroughputSettings.DefaultImpls.isDefaultSetting(this);
        }

        @Override
        public String toJsonString() {
            return ThroughputSettings.DefaultImpls.toJsonString(this);
        }

        public JsonThroughputSettings(o json) {
            k_2.e(json, "json");
            // Assigned before the threshold readers, which receive this and fall back to
            // minConsumption when their own key is absent.
            this.minConsumption$delegate = h_2.a(new MinConsumptionReader(json));
            // Example: {"minConsumption":500,"thresholdUpload":800} gives download 500 and upload
            // 800; with none of the three keys both thresholds are 0.
            this.thresholdDownload$delegate = h_2.a(new ThresholdDownloadReader(json, this));
            this.thresholdUpload$delegate = h_2.a(new ThresholdUploadReader(json, this));
            // maxEvents is the only key read without a G check, so it has no default value.
            this.maxInvalidEventsPerSession = json.D("maxEvents").h();
            // A missing maxSnapshots means Integer.MAX_VALUE; the minimum byte totals below
            // default to 0.
            this.maxSnapshotsPerSession = json.G("maxSnapshots") ? json.D("maxSnapshots").h() : Integer.MAX_VALUE;
            this.minTotalDownloadBytes = json.G("minTotalDownloadBytes") ? json.D("minTotalDownloadBytes").o() : 0L;
            this.minTotalUploadBytes = json.G("minTotalUploadBytes") ? json.D("minTotalUploadBytes").o() : 0L;
        }

        // Fallback value for the thresholds when they are missing from the JSON.
        public static final long minConsumptionOf(JsonThroughputSettings jsonThroughputSettings) {
            return jsonThroughputSettings.getMinConsumption();
        }
    }

    static {
        // The created Companion is discarded; this block does nothing else.
        new Companion(null);
    }

    @Override
    public ThroughputSettings deserialize(l_2 jsonElement, Type type, j_2 jsonDeserializationContext) {
        k_2.e(jsonElement, "json");
        return new JsonThroughputSettings((o) jsonElement);
    }

    @Override
    public l_2 serialize(ThroughputSettings throughputSettings, Type type, r jsonSerializationContext) {
        k_2.e(throughputSettings, "src");
        o obj = new o();
        obj.A("thresholdDownload", Long.valueOf(throughputSettings.getThresholdDownloadBytes()));
        obj.A("thresholdUpload", Long.valueOf(throughputSettings.getThresholdUploadBytes()));
        obj.A("maxEvents", Integer.valueOf(throughputSettings.getMaxInvalidEventsPerSession()));
        // Written even when it is Integer.MAX_VALUE, so the default comes back as an explicit
        // number after a round trip.
        obj.A("maxSnapshots", Integer.valueOf(throughputSettings.getMaxSnapshotsPerSession()));
        obj.A("minTotalDownloadBytes", Long.valueOf(throughputSettings.getMinTotaDownloadBytes()));
        obj.A("minTotalUploadBytes", Long.valueOf(throughputSettings.getMinTotaUploadBytes()));
        return obj;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
