/*
 * Converts ScreenUsageInfo to and from a JSON object with the keys "screenState",
 * "screenOnElapsedTime" and "screenOffElapsedTime", through Gson-style serialize and deserialize
 * methods. Serialization writes the screen state as its int value. Deserialization wraps the
 * object in JsonScreenUsageInfo, which parses every field at construction rather than lazily as
 * the cell serializers do. The state is mapped back through ScreenState.Companion.get, so the int
 * codes written and read must agree.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.ScreenState;
import com.zalrobex.weplansdk.ScreenUsageInfo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class ScreenUsageInfoSerializer implements ItemSerializer<ScreenUsageInfo> {

    static {
        // Class initialization builds a Companion; its private constructor does nothing and the
        // instance is not kept.
        new Companion();
    }

    @Override
    public ScreenUsageInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null input gives null; any element that is not an object fails the JsonObject cast.
        return (json == null) ? null : new JsonScreenUsageInfo((JsonObject) json);
    }

    @Override
    public JsonElement serialize(ScreenUsageInfo src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            jsonObject.addProperty("screenState", src.getScreenState().getValue());
            jsonObject.addProperty("screenOnElapsedTime", src.getScreenOnElapsedTime());
            jsonObject.addProperty("screenOffElapsedTime", src.getScreenOffElapsedTime());
        }
        return jsonObject;
    }

    private static final class JsonScreenUsageInfo implements ScreenUsageInfo {

        private final ScreenState screenState;
        private final Long screenOnElapsedTime;
        private final Long screenOffElapsedTime;

        public JsonScreenUsageInfo(JsonObject jsonObject) {
            // "screenState" must be present: a missing key makes get return null, and the getAsInt
            // call then throws.
            this.screenState = ScreenState.Companion.get(jsonObject.get("screenState").getAsInt());
            // Absent elapsed-time keys become null, not zero.
            this.screenOnElapsedTime = jsonObject.has("screenOnElapsedTime") ? Long.valueOf(jsonObject.get("screenOnElapsedTime").getAsLong()) : null;
            this.screenOffElapsedTime = jsonObject.has("screenOffElapsedTime") ? Long.valueOf(jsonObject.get("screenOffElapsedTime").getAsLong()) : null;
        }

        @Override
        public ScreenState getScreenState() {
            return this.screenState;
        }

        @Override
        public Long getScreenOnElapsedTime() {
            return this.screenOnElapsedTime;
        }

        @Override
        public Long getScreenOffElapsedTime() {
            return this.screenOffElapsedTime;
        }

        @Override
        public String toJsonString() {
            return ScreenUsageInfo.DefaultImpls.toJsonString(this);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
