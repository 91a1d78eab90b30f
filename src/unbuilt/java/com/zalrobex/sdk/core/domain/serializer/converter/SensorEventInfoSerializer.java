/*
 * Converts between SensorEvent and a JSON object with timestamp, timezone, elapsedTime, accuracy,
 * a nested sensor object and a values array of floats. Deserializing builds SensorEventJson, which
 * reads every field once at construction. The nested sensor and the values go through a shared
 * Gson that GsonFactory builds lazily, passing its builder a SensorInfoSerializer for SensorInfo.
 * Serializing writes the same keys back, taking timestamp and timezone from the date returned by
 * toLocalDate. If converting the values throws, it writes an empty values array instead.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.SensorEvent;
import com.zalrobex.weplansdk.SensorInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SensorEventInfoSerializer implements ItemSerializer<SensorEvent> {
    public static final Companion Companion = new Companion(null);
    private static final Lazy<Gson> gson$delegate = LazyKt.lazy(GsonFactory.INSTANCE);

    public static final Lazy gsonDelegate() {
        return gson$delegate;
    }

    static final class SensorEventJson implements SensorEvent {
        private final int accuracy;
        private final long elapsedTimeMillis;
        private final SensorInfo sensorInfo;
        private final long timestampMillis;
        private final String timezone;
        private final List<Float> values;

        public SensorEventJson(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // timestamp, timezone, accuracy and elapsedTime must all be present. An absent key
            // makes get return null, and the chained getAs call then fails.
            this.timestampMillis = json.get("timestamp").getAsLong();
            this.timezone = json.get("timezone").getAsString();
            this.accuracy = json.get("accuracy").getAsInt();
            Companion companion = SensorEventInfoSerializer.Companion;
            // An absent sensor key gives a null object, and Gson's fromJson returns null for null
            // input. Construction still succeeds, and the failure surfaces later in getSensorInfo.
            this.sensorInfo = companion.getGson().fromJson(json.getAsJsonObject("sensor"), SensorInfo.class);
            JsonArray valuesArray = json.getAsJsonArray("values");
            Object decoded = companion.getGson().fromJson(valuesArray, new SensorValuesDecodeToken().getType());
            // Unlike sensorInfo, a null values result fails right here, so an absent values key
            // fails construction.
            Intrinsics.checkNotNullExpressionValue(decoded, "gson.fromJson(json.getAs\u2026n<List<Float>>() {}.type)");
            this.values = (List) decoded;
            this.elapsedTimeMillis = json.get("elapsedTime").getAsLong();
        }

        @Override // com.zalrobex.weplansdk.SensorEvent
        public WeplanDate getDate() {
            // A new WeplanDate is built on every call from the stored millis and timezone.
            return new WeplanDate(Long.valueOf(this.timestampMillis), this.timezone);
        }

        @Override // com.zalrobex.weplansdk.SensorEvent
        public long getElapsedTimeMillis() {
            return this.elapsedTimeMillis;
        }

        @Override // com.zalrobex.weplansdk.SensorEvent
        public int getAccuracy() {
            return this.accuracy;
        }

        @Override // com.zalrobex.weplansdk.SensorEvent
        public List<Float> getValues() {
            return this.values;
        }

        @Override // com.zalrobex.weplansdk.SensorEvent
        public SensorInfo getSensorInfo() {

            SensorInfo info = this.sensorInfo;

            // Fails if the sensor key was absent when this object was built.
            Intrinsics.checkNotNullExpressionValue(info, "sensorInfo");

            return info;

        }

    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGson() {
            return SensorEventInfoSerializer.gson$delegate.getValue();
        }

        public static final Gson gsonOf(Companion companion) {
            return companion.getGson();
        }

    }

    @Override
    public SensorEvent deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        if (jsonElement == null) {
            return null;
        }
        return new SensorEventJson((JsonObject) jsonElement);
    }

    @Override
    public JsonElement serialize(SensorEvent src, Type type, JsonSerializationContext context) {
        // Unlike deserialize, this method rejects a null argument instead of mapping it to null.
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject json = new JsonObject();
        // The timestamp and timezone written come from the date returned by toLocalDate, not
        // straight from getDate().
        WeplanDate date = src.getDate().toLocalDate();
        json.addProperty("timestamp", date.getMillis());
        json.addProperty("timezone", date.getTimezone());
        json.addProperty("elapsedTime", src.getElapsedTimeMillis());
        json.addProperty("accuracy", src.getAccuracy());
        Companion companion = Companion;
        json.add("sensor", companion.getGson().toJsonTree(src.getSensorInfo(), SensorInfo.class));
        // Any exception while converting the values list is caught and an empty array is written
        // in its place, so every other field is still emitted.
        try {
            json.add("values", companion.getGson().toJsonTree(src.getValues(), new SensorValuesToken().getType()));
        } catch (Exception unused) {
            json.add("values", Companion.getGson().toJsonTree(new ArrayList(), new EmptyValuesToken().getType()));
        }
        return json;
    }

    /**
     * Initializer for gson$delegate. It calls d and then e with SensorInfo.class and a new
     * SensorInfoSerializer on the builder, so the Gson is built once, on the first getGson call.
     */
    static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonFactory INSTANCE = new GsonFactory();

        GsonFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Gson invoke() {
            GsonBuilder builder = new GsonBuilder();
            builder.d();
            builder.e(SensorInfo.class, new SensorInfoSerializer());
            return builder.create();
        }
    }
}
