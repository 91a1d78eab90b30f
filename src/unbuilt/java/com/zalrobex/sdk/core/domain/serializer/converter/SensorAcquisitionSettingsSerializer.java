/*
 * Converts between SensorAcquisitionSettings and a JSON object that holds waitTime, lockTime and a
 * sensorTypeList array of strings. Deserializing builds SettingsJson, which reads and copies all
 * three values at construction, so later changes to the JSON object are not seen. Serializing
 * writes the two times as numbers. It turns the type list into a JSON array through one shared
 * Gson, which GsonFactory builds on first use and gson$delegate holds.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.SensorAcquisitionSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SensorAcquisitionSettingsSerializer implements ItemSerializer<SensorAcquisitionSettings> {
    public static final Companion Companion = new Companion(null);
    /**
     * A Kotlin lazy made this way is synchronized by default, so GsonFactory.invoke runs at most
     * once, even across threads.
     */
    private static final Lazy<Gson> gson$delegate = LazyKt.lazy(GsonFactory.INSTANCE);

    /**
     * Returns the lazy holder itself; calling getValue on it builds the Gson if that has not
     * happened yet.
     */
    public static final Lazy gsonDelegate() {
        return gson$delegate;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGson() {
            return SensorAcquisitionSettingsSerializer.gson$delegate.getValue();
        }

        /**
         * Static accessor that reaches the private getGson through a given Companion instance.
         */
        public static final Gson gsonOf(Companion companion) {
            return companion.getGson();
        }

    }

    private static final class SettingsJson implements SensorAcquisitionSettings {
        private final JsonArray sensorTypeArray;
        private final List<String> sensorTypes;
        private final long waitTimeMillis;
        private final long lockTimeMillis;

        public SettingsJson(JsonObject json) {

            Intrinsics.checkNotNullParameter(json, "json");

            // All three keys must be present. get returns null for an absent key, and the chained
            // getAs call then fails, so construction fails on incomplete JSON.
            this.sensorTypeArray = json.get("sensorTypeList").getAsJsonArray();

            JsonArray jsonArray = this.sensorTypeArray;

            Intrinsics.checkNotNullExpressionValue(jsonArray, "sensorTypeListJsonArray");

            // JsonArray is not a Collection, so collectionSizeOrDefault returns the default of 10.
            // It is only an initial capacity and does not limit the list.
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jsonArray, 10));

            Iterator<JsonElement> iterator = jsonArray.iterator();

            while (iterator.hasNext()) {

                JsonElement next = iterator.next();

                // Elements are converted in order through getAsString, so ["a","b"] becomes the
                // list a, b.
                arrayList.add(next.getAsString());

            }
            this.sensorTypes = arrayList;
            this.waitTimeMillis = json.get("waitTime").getAsLong();
            this.lockTimeMillis = json.get("lockTime").getAsLong();
        }

        @Override // com.zalrobex.weplansdk.SensorAcquisitionSettings
        public long getLockTimeInMillis() {
            return this.lockTimeMillis;
        }

        @Override // com.zalrobex.weplansdk.SensorAcquisitionSettings
        public List<String> getSensorTypeList() {
            return this.sensorTypes;
        }

        @Override // com.zalrobex.weplansdk.SensorAcquisitionSettings
        public long getWaitTimeInMillis() {
            return this.waitTimeMillis;
        }

        @Override // com.zalrobex.weplansdk.SensorAcquisitionSettings
        public String toJsonString() {
            return SensorAcquisitionSettings.DefaultImpls.toJsonString(this);
        }
    }

    @Override
    public SensorAcquisitionSettings deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        if (jsonElement == null) {
            return null;
        }
        return new SettingsJson((JsonObject) jsonElement);
    }

    @Override
    public JsonElement serialize(SensorAcquisitionSettings src, Type type, JsonSerializationContext context) {

        JsonObject json;

        // A null source yields a null result, not an empty object.
        if (src == null) {

            json = null;

        } else {

            json = new JsonObject();

            json.addProperty("waitTime", src.getWaitTimeInMillis());
            json.addProperty("lockTime", src.getLockTimeInMillis());
            // The type token sets the runtime type to a list of strings, so Gson emits a JSON
            // array of strings that the constructor can read back.
            json.add("sensorTypeList", Companion.getGson().toJsonTree(src.getSensorTypeList(), new SensorTypeListToken().getType()));

        }

        return json;

    }

    /**
     * Initializer for gson$delegate. invoke creates a GsonBuilder, calls d on it and returns the
     * built Gson.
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
            return builder.create();
        }
    }
}
