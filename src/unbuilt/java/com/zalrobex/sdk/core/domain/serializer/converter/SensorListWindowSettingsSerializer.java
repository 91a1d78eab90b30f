/*
 * Converts sensor list window settings to and from Gson JSON trees. Serializing reads every value
 * from the source settings at once and writes six properties, storing sensor types as a list of
 * their names. Deserializing does no parsing up front: it wraps the JSON object in a settings view
 * whose six values are each computed by a provider on first access and then cached. Both
 * directions share one Gson instance, built on first use, and one list-of-strings type for the
 * sensor names.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.SensorListWindowSettings;
import com.zalrobex.weplansdk.SensorType;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SensorListWindowSettingsSerializer implements ItemSerializer<SensorListWindowSettings> {

    /**
     * Shared handle to the lazily built Gson; serialize and the sensor type list provider reach it
     * through access$getGson.
     */
    public static final GsonAccessor accessor = new GsonAccessor(null);

    /**
     * Built on the first getValue and reused after that; Kotlin's default lazy synchronizes that
     * first build.
     */
    private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonFactory.INSTANCE);

    /**
     * Element type for converting sensor names to and from a JSON array; the anonymous subclass
     * keeps the generic argument available at runtime.
     */
    private static final Type sensorListType = new TypeToken<List<? extends String>>(){}.getType();

    public static final Lazy<Gson> getGsonLazy() {
        return gsonLazy;
    }

    public static final Type getSensorListType() {
        return sensorListType;
    }

    /**
     * Gson Accessor
     */
    public static final class GsonAccessor {

        private GsonAccessor() {
        }

        public GsonAccessor(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGson() {
            return SensorListWindowSettingsSerializer.getGsonLazy().getValue();
        }

        public static final Gson access$getGson(GsonAccessor gsonAccessor) {
            return gsonAccessor.getGson();
        }
    }

    /**
     * Reads each setting lazily from the JSON object, falling back to the default settings.
     */
    static final class JsonSensorSettings implements SensorListWindowSettings {

        /**
         * Each lazy wraps one provider that reads its key from the same JSON object, so a
         * malformed value fails only when its getter is first called, not inside deserialize, and
         * each result is cached for later calls.
         */
        private final Lazy<Integer> windowDurationLazy;
        private final Lazy<Integer> sensorDelayLazy;
        private final Lazy<List<? extends SensorType>> sensorTypeListLazy;
        private final Lazy<Double> strictStillLazy;
        private final Lazy<Double> softStillLazy;
        private final Lazy<Double> walkingLazy;

        public JsonSensorSettings(JsonObject json) {
            this.windowDurationLazy = LazyKt.lazy(new WindowDurationProvider(json));
            this.sensorDelayLazy = LazyKt.lazy(new SensorDelayProvider(json));
            this.sensorTypeListLazy = LazyKt.lazy(new SensorTypeListProvider(json));
            this.strictStillLazy = LazyKt.lazy(new StrictStillPercentileProvider(json));
            this.softStillLazy = LazyKt.lazy(new SoftStillPercentileProvider(json));
            this.walkingLazy = LazyKt.lazy(new WalkingPercentileProvider(json));
        }

        @Override
        public int getSensorDelayInMicroSeconds() {
            return readSensorDelay();
        }

        @Override
        public List<SensorType> getSensorTypeList() {
            return readSensorTypeList();
        }

        @Override
        public double getSoftStillPercentile() {
            return readSoftStill();
        }

        @Override
        public double getStrictStillPercentile() {
            return readStrictStill();
        }

        @Override
        public double getWalkingPercentile() {
            return readWalking();
        }

        @Override
        public int getWindowDurationInSeconds() {
            return readWindowDuration();
        }

        @Override
        public String toJsonString() {
            return SensorListWindowSettings.DefaultImpls.toJsonString(this);
        }

        private int readWindowDuration() {
            return windowDurationLazy.getValue();
        }

        private int readSensorDelay() {
            return sensorDelayLazy.getValue();
        }

        private List<SensorType> readSensorTypeList() {
            // Unchecked cast from the wildcard list the provider returns to the interface's
            // List<SensorType>.
            return (List) sensorTypeListLazy.getValue();
        }

        private double readStrictStill() {
            return strictStillLazy.getValue();
        }

        private double readSoftStill() {
            return softStillLazy.getValue();
        }

        private double readWalking() {
            return walkingLazy.getValue();
        }
    }

    @Override
    public JsonElement serialize(SensorListWindowSettings src, Type typeOfSrc, JsonSerializationContext context) {
        // A null source produces no element.
        if (src == null) return null;
        final JsonObject json = new JsonObject();

        json.addProperty("windowDuration", src.getWindowDurationInSeconds());
        json.addProperty("sensorDelay", src.getSensorDelayInMicroSeconds());
        final Gson gson = GsonAccessor.access$getGson(accessor);
        final List<SensorType> sensorTypeList = src.getSensorTypeList();
        // Pre-sized through collectionSizeOrDefault, which uses the list's own size and falls back
        // to 10 only for non-collection iterables; three sensor types give a three-slot list.
        final Collection<String> sensorNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sensorTypeList, 10));
        for (SensorType sensorType : sensorTypeList) {
            sensorNames.add(sensorType.getName());
        }
        // Names are written instead of SensorType objects, so the list provider can rebuild the
        // types from these same strings when the JSON is read back.
        json.add("sensorTypeList", gson.toJsonTree(sensorNames, sensorListType));
        json.addProperty("percentileStrictStill", src.getStrictStillPercentile());
        json.addProperty("percentileSoftStill", src.getSoftStillPercentile());
        json.addProperty("percentileWalking", src.getWalkingPercentile());

        return json;
    }

    @Override
    public SensorListWindowSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The element must be a JSON object, since any other kind fails the cast; key checks and
        // fallbacks happen later, inside each getter.
        return json == null ? null : new JsonSensorSettings((JsonObject) json);
    }
}
