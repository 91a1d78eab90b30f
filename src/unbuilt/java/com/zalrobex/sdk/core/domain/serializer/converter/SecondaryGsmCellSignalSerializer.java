/*
 * Converts SecondaryGsmCellSignal to and from a JSON object with a single "rssi" integer.
 * Deserialization returns JsonSecondaryGsmCellSignal, whose rssi is a Kotlin lazy over RssiReader,
 * so the held JsonObject is consulted only on the first rssi() call and the result is then cached.
 * Cell identity and cell class are delegated to the interface's DefaultImpls.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryGsmCellSignal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecondaryGsmCellSignalSerializer implements ItemSerializer<SecondaryGsmCellSignal> {

    static {
        // Class initialization creates a throwaway Companion with an empty constructor.
        new Companion();
    }

    @Override
    public SecondaryGsmCellSignal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null stays null; an element that is not an object fails the cast.
        return (json == null) ? null : new JsonSecondaryGsmCellSignal((JsonObject) json);
    }

    @Override
    public JsonElement serialize(SecondaryGsmCellSignal src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            // Only rssi is written, so nothing else survives a round trip through this serializer.
            jsonObject.addProperty("rssi", src.rssi());
        }
        return jsonObject;
    }

    static final class JsonSecondaryGsmCellSignal implements SecondaryGsmCellSignal {

        private final Lazy rssi;

        public JsonSecondaryGsmCellSignal(JsonObject json) {
            this.rssi = LazyKt.lazy(new RssiReader(json));
        }

        private final int getRssi() {
            // Unboxes the lazily computed value through Number.
            return ((Number) this.rssi.getValue()).intValue();
        }

        @Override
        public CellIdentity getCellIdentity() {
            return SecondaryGsmCellSignal.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int rssi() {
            return getRssi();
        }

        @Override
        public Class<?> getCellClass() {
            return SecondaryGsmCellSignal.DefaultImpls.getCellClass(this);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
