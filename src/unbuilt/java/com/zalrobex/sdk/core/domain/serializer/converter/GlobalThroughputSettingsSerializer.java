/*
 * Converts ThroughputSettings to and from JSON. deserialize wraps the JsonObject in
 * JsonThroughputSettings, which reads maxEvents, maxSnapshots and the two minimum totals in its
 * constructor but defers minConsumption and the two thresholds to Lazy values, so errors in those
 * keys show up only when their getters run. serialize writes six keys and never minConsumption,
 * and it always writes thresholdDownload, so the download threshold fallback matters only for JSON
 * that omits that key, not for output of this class.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.ThroughputSettings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class GlobalThroughputSettingsSerializer implements ItemSerializer<ThroughputSettings> {

    /**
     * Settings read from a JsonObject: four values are fixed at construction, and three are
     * decoded on first use through Lazy readers that share the same JsonObject.
     */
    static final class JsonThroughputSettings implements ThroughputSettings {
        /**
         * Holds minConsumption, 0 when absent; it is read only through minConsumptionOf.
         */
        private final Lazy minConsumption$delegate;
        private final int maxInvalidEventsPerSession;
        private final int maxSnapshotsPerSession;
        private final long minTotalDownloadBytes;
        private final long minTotalUploadBytes;
        private final Lazy thresholdDownload$delegate;
        private final Lazy thresholdUpload$delegate;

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

        /**
         * Example: {"maxEvents":3} gives maxInvalidEventsPerSession 3, maxSnapshotsPerSession
         * Integer.MAX_VALUE, both minimum totals 0 and, on first call, a download threshold of 0
         * taken from the missing minConsumption.
         */
        public JsonThroughputSettings(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.minConsumption$delegate = LazyKt.lazy(new MinConsumptionReader(json));
            this.thresholdDownload$delegate = LazyKt.lazy(new ThresholdDownloadReader(json, this));
            this.thresholdUpload$delegate = LazyKt.lazy(new ThresholdUploadReader(json, this));
            // maxEvents is the only key read without a has check, so it has no default value.
            this.maxInvalidEventsPerSession = json.get("maxEvents").getAsInt();
            // Absent maxSnapshots means Integer.MAX_VALUE, 2147483647; serialize then writes that
            // number out, so a round trip turns the missing key into an explicit one.
            this.maxSnapshotsPerSession = json.has("maxSnapshots") ? json.get("maxSnapshots").getAsInt() : Integer.MAX_VALUE;
            // Absent minimum totals default to 0.
            this.minTotalDownloadBytes = json.has("minTotalDownloadBytes") ? json.get("minTotalDownloadBytes").getAsLong() : 0L;
            this.minTotalUploadBytes = json.has("minTotalUploadBytes") ? json.get("minTotalUploadBytes").getAsLong() : 0L;
        }

        // Fallback value for the thresholds when they are missing from the JSON.
        public static final long minConsumptionOf(JsonThroughputSettings jsonThroughputSettings) {
            // Static bridge that lets the download threshold reader reach the private
            // minConsumption getter of a given settings object.
            return jsonThroughputSettings.getMinConsumption();
        }
    }

    static {
        new Companion(null);
    }

    @Override
    public ThroughputSettings deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A null element is rejected before the cast; a non-object element fails the cast.
        Intrinsics.checkNotNullParameter(jsonElement, "json");
        return new JsonThroughputSettings((JsonObject) jsonElement);
    }

    @Override
    public JsonElement serialize(ThroughputSettings throughputSettings, Type type, JsonSerializationContext jsonSerializationContext) {
        Intrinsics.checkNotNullParameter(throughputSettings, "src");
        // Reads every value through the interface, so for a JsonThroughputSettings source this
        // forces both threshold Lazy values, and with them minConsumption when thresholdDownload
        // is absent.
        JsonObject obj = new JsonObject();
        obj.addProperty("thresholdDownload", Long.valueOf(throughputSettings.getThresholdDownloadBytes()));
        obj.addProperty("thresholdUpload", Long.valueOf(throughputSettings.getThresholdUploadBytes()));
        // maxEvents is always written, and the constructor needs it because it reads that key with
        // no default.
        obj.addProperty("maxEvents", Integer.valueOf(throughputSettings.getMaxInvalidEventsPerSession()));
        obj.addProperty("maxSnapshots", Integer.valueOf(throughputSettings.getMaxSnapshotsPerSession()));
        obj.addProperty("minTotalDownloadBytes", Long.valueOf(throughputSettings.getMinTotaDownloadBytes()));
        obj.addProperty("minTotalUploadBytes", Long.valueOf(throughputSettings.getMinTotaUploadBytes()));
        return obj;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
