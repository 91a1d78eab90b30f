/*
 * Converts a KpiGenPolicy to and from Gson JSON under the keys "enabled", "granularity" and
 * "georeferenceFilter". Serializing copies the three policy values into a new object.
 * Deserializing wraps the object in a view that reads each key lazily on first access. A null
 * input in either direction gives null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.KpiData;
import com.zalrobex.weplansdk.KpiGenPolicy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

/**
 * JSON serializer and deserializer for [KpiGenPolicy]
 */
public final class KpiGenPolicySerializer implements JsonSerializer<KpiGenPolicy>, JsonDeserializer<KpiGenPolicy> {
    static {
        // Creates a Companion once when the class loads and then discards it, and the Companion
        // has no members.
        new Companion(null);
    }

    @Override
    public KpiGenPolicy deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Only the cast happens here, so a missing "enabled" or "granularity" key throws later,
        // when isEnabled or getGranularityInMinutes is first called.
        return json == null ? null : new JsonKpiGenPolicy((JsonObject) json);
    }

    @Override
    public JsonElement serialize(KpiGenPolicy src, Type type, JsonSerializationContext context) {
        JsonObject json;
        if (src == null) {
            json = null;
        } else {
            json = new JsonObject();
            // For example, a policy that is enabled, uses 15 minutes and has no filter gives
            // {"enabled":true,"granularity":15,"georeferenceFilter":false}, which reads back to
            // the same three values.
            json.addProperty("enabled", src.isEnabled());
            json.addProperty("granularity", src.getGranularityInMinutes());
            json.addProperty("georeferenceFilter", src.applyGeoReferenceFilter());
        }

        return json;
    }

    /**
     * Each getter resolves its Lazy once and keeps the value, so later changes to the JSON object
     * are not seen after the first read.
     */
    static final class JsonKpiGenPolicy implements KpiGenPolicy {
        private final Lazy enabled$delegate;
        private final Lazy granularity$delegate;
        private final Lazy georeferenceFilter$delegate;

        public JsonKpiGenPolicy(JsonObject json) {
            this.enabled$delegate = LazyKt.lazy((new EnabledReader(json)));
            this.granularity$delegate = LazyKt.lazy((new GranularityReader(json)));
            this.georeferenceFilter$delegate = LazyKt.lazy((new GeoReferenceFilterReader(json)));
        }

        private final boolean getEnabled() {
            return ((Boolean)this.enabled$delegate.getValue()).booleanValue();
        }

        private final int getGranularity() {
            return ((Number)this.granularity$delegate.getValue()).intValue();
        }

        private final boolean getGeoReferenceFilter() {
            return ((Boolean)this.georeferenceFilter$delegate.getValue()).booleanValue();
        }

        @Override
        public boolean applyGeoReferenceFilter() {
            return this.getGeoReferenceFilter();
        }

        @Override
        public WeplanDate getAggregationDate(WeplanDate date) {
            // Aggregation date and data validation come from KpiGenPolicy's default
            // implementations, called with this object.
            return KpiGenPolicy.DefaultImpls.getAggregationDate(this, date);
        }

        @Override
        public int getGranularityInMinutes() {
            return this.getGranularity();
        }

        @Override
        public boolean isEnabled() {
            return this.getEnabled();
        }

        @Override
        public boolean isValidData(KpiData data) {
            return KpiGenPolicy.DefaultImpls.isValidData(this, data);
        }
    }

    /**
     * The public constructor ignores its marker argument and forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
