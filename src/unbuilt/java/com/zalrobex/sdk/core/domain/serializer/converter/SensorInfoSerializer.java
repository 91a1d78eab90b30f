/*
 * Converts between SensorInfo and a flat JSON object with thirteen keys. Deserializing wraps the
 * object in SensorInfoJson, which keeps the JSON and reads the matching key on every getter call.
 * Nothing is cached or checked at construction, so a missing or mistyped key fails only when its
 * getter is called. reportingMode and type are stored as ints: serialize writes getValue() of
 * each, and the getters map the int back through SensorReportingMode.Companion.get and
 * SensorType.Companion.get.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.SensorInfo;
import com.zalrobex.weplansdk.SensorReportingMode;
import com.zalrobex.weplansdk.SensorType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class SensorInfoSerializer implements ItemSerializer<SensorInfo> {
    static {
        new Companion(null);
    }

    private static final class SensorInfoJson implements SensorInfo {
        /**
         * This is the same JsonObject passed to deserialize, not a copy, so later changes to it
         * show up in the getters.
         */
        private final JsonObject json;

        public SensorInfoJson(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.json = json;
        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public SensorReportingMode getReportingMode() {
            // Reads the int that serialize writes from getReportingMode().getValue(); an absent
            // key fails at getAsInt on the null returned by get.
            return SensorReportingMode.Companion.get(this.json.get(

                    "reportingMode").getAsInt() ) ;
        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public String getVendor() {

            String vendor = this.json.get("vendor").getAsString();

            // An absent "vendor" key already fails one line earlier, because getAsString is called
            // on the null returned by get.
            Intrinsics.checkNotNullExpressionValue(vendor, "json.get(VENDOR).asString");

            return vendor;

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public SensorType getType() {

            // Reads the int that serialize writes from getType().getValue(), and it is resolved
            // again on each call.
            return SensorType.Companion.get(this.json.get("type").getAsInt());

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public float getResolution() {

            return this.json.get("resolution").getAsFloat();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public int getFifoMaxEventCount() {

            return this.json.get("fifoMaxEventCount").getAsInt();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public float getPower() {

            return this.json.get("power").getAsFloat();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public int getMaxDelay() {

            return this.json.get("maxDelay").getAsInt();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public String getName() {

            String name = this.json.get("name").getAsString();

            Intrinsics.checkNotNullExpressionValue(name, "json.get(NAME).asString");

            return name;

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public int getVersion() {

            return this.json.get("version").getAsInt();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public int getMinDelay() {

            return this.json.get("minDelay").getAsInt();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public int getFifoReservedEventCount() {

            return this.json.get("fifoReservedEventCount").getAsInt();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public float getMaximumRange() {

            return this.json.get("maximumRange").getAsFloat();

        }

        @Override // com.zalrobex.weplansdk.SensorInfo
        public String getTypeName() {

            String typeName = this.json.get("typeName").getAsString();

            Intrinsics.checkNotNullExpressionValue(typeName, "json.get(TYPE_NAME).asString");

            return typeName;

        }
    }

    @Override
    public SensorInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        // A null element yields null, not an empty SensorInfo.
        if (jsonElement == null) {

            return null;

        }

        // The cast is unchecked, so an element that is not a JSON object fails with
        // ClassCastException.
        return new SensorInfoJson((JsonObject) jsonElement);

    }

    @Override
    public JsonElement serialize(SensorInfo src, Type type, JsonSerializationContext context) {

        // A null source fails here, so this serialize never returns null, unlike the other
        // serializers in this package.
        Intrinsics.checkNotNullParameter(src, "src");

        JsonObject json = new JsonObject();

        // Keys are written in alphabetical order; the getters read by key, so the order does not
        // matter when reading back.
        json.addProperty("fifoMaxEventCount", src.getFifoMaxEventCount());
        json.addProperty("fifoReservedEventCount", src.getFifoReservedEventCount());
        json.addProperty("maxDelay", src.getMaxDelay());
        json.addProperty("maximumRange", src.getMaximumRange());
        json.addProperty("minDelay", src.getMinDelay());
        json.addProperty("name", src.getName());
        json.addProperty("power", src.getPower());
        // getReportingMode() and getType() must return non-null values, because getValue() is
        // called on each.
        json.addProperty("reportingMode", src.getReportingMode().getValue());
        json.addProperty("resolution", src.getResolution());
        json.addProperty("type", src.getType().getValue());
        json.addProperty("typeName", src.getTypeName());
        json.addProperty("vendor", src.getVendor());
        json.addProperty("version", src.getVersion());

        return json;

    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
