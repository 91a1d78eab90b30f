/*
 * Converts SecondaryLteCellSignal to and from a JSON object with the integers "rssi", "rsrp" and
 * "rsrq". Deserialization returns JsonSecondaryLteCellSignal, which wraps LteRssiReader,
 * RsrpReader and RsrqReader in Kotlin lazies over the same JsonObject. Each key is parsed on the
 * first call to its accessor and cached, independently of the other two. A missing key reads as
 * Integer.MAX_VALUE.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryLteCellSignal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecondaryLteCellSignalSerializer implements ItemSerializer<SecondaryLteCellSignal> {

    static {
        // Class initialization creates a throwaway Companion with an empty constructor.
        new Companion();
    }

    @Override
    public SecondaryLteCellSignal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null stays null; the element must be a JSON object.
        return (json == null) ? null : new JsonSecondaryLteCellSignal((JsonObject) json);
    }

    @Override
    public JsonElement serialize(SecondaryLteCellSignal src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            jsonObject.addProperty("rssi", src.rssi());
            jsonObject.addProperty("rsrp", src.rsrp());
            // These key names must match the readers' keys, or the values read back as
            // Integer.MAX_VALUE.
            jsonObject.addProperty("rsrq", src.rsrq());
        }
        return jsonObject;
    }

    static final class JsonSecondaryLteCellSignal implements SecondaryLteCellSignal {

        private final Lazy rssi;
        private final Lazy rsrp;
        private final Lazy rsrq;

        public JsonSecondaryLteCellSignal(JsonObject json) {
            // Example: {"rsrp":-95} gives rsrp() -95, while rssi() and rsrq() return 2147483647.
            this.rssi = LazyKt.lazy(new LteRssiReader(json));
            this.rsrp = LazyKt.lazy(new RsrpReader(json));
            this.rsrq = LazyKt.lazy(new RsrqReader(json));
        }

        private final int getRsrp() {
            // The raw Lazy yields Object; the Number cast unboxes the reader's Integer.
            return ((Number) this.rsrp.getValue()).intValue();
        }

        private final int getRsrq() {
            return ((Number) this.rsrq.getValue()).intValue();
        }

        private final int getRssi() {
            return ((Number) this.rssi.getValue()).intValue();
        }

        @Override
        public CellIdentity getCellIdentity() {
            return SecondaryLteCellSignal.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int rssi() {
            return getRssi();
        }

        @Override
        public Class<?> getCellClass() {
            return SecondaryLteCellSignal.DefaultImpls.getCellClass(this);
        }

        @Override
        public int rsrq() {
            return getRsrq();
        }

        @Override
        public int rsrp() {
            return getRsrp();
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
