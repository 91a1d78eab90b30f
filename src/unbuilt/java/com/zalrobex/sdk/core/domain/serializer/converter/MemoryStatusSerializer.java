/*
 * Converts a memory status to a flat JSON object with available, total, threshold and low, and
 * back again. Reading copies each value at construction. For any missing key it takes the matching
 * value of MemoryStatus.DefaultImpl.INSTANCE, so a partial object still yields a full status.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.MemoryStatus;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class MemoryStatusSerializer implements ItemSerializer<MemoryStatus> {

    static {
        new Companion();
    }

    public static final class Companion {
        private Companion() {}
    }

    @Override
    public JsonElement serialize(MemoryStatus src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject memory;
        // A null status serializes to a Java null rather than to an empty object.
        if (src == null) {
            memory = null;
        } else {
            memory = new JsonObject();
            memory.addProperty("available", src.getAvailable());
            memory.addProperty("total", src.getTotal());
            memory.addProperty("threshold", src.getThreshold());
            memory.addProperty("low", src.getLow());
        }
        return memory;
    }

    @Override
    public MemoryStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Only a null element returns null. Anything else is cast to JsonObject without a check.
        return json == null ? null : new JsonMemoryStatus((JsonObject) json);
    }

    private static final class JsonMemoryStatus implements MemoryStatus {
        private final long available;
        private final long total;
        private final long threshold;
        private final boolean low;

        /**
         * Example: {available 1024, total 4096} gives available 1024 and total 4096, while
         * threshold and low come from DefaultImpl.INSTANCE. A key that is present with a
         * non-numeric value makes getAsLong throw instead of falling back.
         */
        public JsonMemoryStatus(JsonObject json) {
            JsonElement availableElement = json.get("available");
            this.available = availableElement == null
                ? MemoryStatus.DefaultImpl.INSTANCE.getAvailable()
                : availableElement.getAsLong();
            JsonElement totalElement = json.get("total");
            this.total = totalElement == null
                ? MemoryStatus.DefaultImpl.INSTANCE.getTotal()
                : totalElement.getAsLong();
            JsonElement thresholdElement = json.get("threshold");
            this.threshold = thresholdElement == null
                ? MemoryStatus.DefaultImpl.INSTANCE.getThreshold()
                : thresholdElement.getAsLong();
            JsonElement lowElement = json.get("low");
            this.low = lowElement == null
                ? MemoryStatus.DefaultImpl.INSTANCE.getLow()
                : lowElement.getAsBoolean();
        }

        @Override
        public long getAvailable() {
            return available;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public long getThreshold() {
            return threshold;
        }

        @Override
        public boolean getLow() {
            return low;
        }
    }
}
