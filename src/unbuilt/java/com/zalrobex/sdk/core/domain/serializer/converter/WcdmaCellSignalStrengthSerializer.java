/*
 * Converts WCDMA signal strength to and from JSON. serialize starts from the JsonObject built by
 * CellSignalStrengthSerializer and adds bitErrorRate, rssi, rscp and ecno through putIfValid,
 * which skips any value equal to Integer.MAX_VALUE. deserialize returns
 * DeserializedWcdmaCellSignalStrength, whose getters each read one key through a Kotlin lazy on
 * the first call and cache the result. Absent keys read back as Integer.MAX_VALUE, so a skipped
 * value comes back as the same marker. The passed JsonObject is read on demand: changes made
 * before a getter's first call are seen by that getter, and later changes are not.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.WcdmaCellSignalStrength;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.reflect.Type;

public final class WcdmaCellSignalStrengthSerializer implements ItemSerializer<WcdmaCellSignalStrength> {

    /**
     * Each lazy field wraps one reader class over the same JsonObject, so the six values are
     * parsed independently of each other.
     */
    static final class DeserializedWcdmaCellSignalStrength implements WcdmaCellSignalStrength {

        private final Lazy signalB;

        private final Lazy signalA;

        private final Lazy bitErrorRate;

        private final Lazy rssi;

        private final Lazy rscp;

        private final Lazy ecno;

        /**
         * No JSON is read here. A malformed value throws only when its getter is first called, not
         * inside deserialize.
         */
        public DeserializedWcdmaCellSignalStrength(JsonObject json) {
            this.signalB = LazyKt.lazy(new LazySignalB(json));
            this.signalA = LazyKt.lazy(new LazySignalA(json));
            // Created but never stored or read
            LazyKt.lazy(new LazySignalC(json));
            this.bitErrorRate = LazyKt.lazy(new LazyBitErrorRate(json));
            this.rssi = LazyKt.lazy(new LazyRssi(json));
            this.rscp = LazyKt.lazy(new LazyRscp(json));
            this.ecno = LazyKt.lazy(new LazyEcno(json));
        }

        private final int signalBValue() {
            // getValue runs the initializer once and caches the boxed Integer; intValue then
            // unboxes it.
            return ((Number) this.signalB.getValue()).intValue();
        }

        private final int signalAValue() {
            return ((Number) this.signalA.getValue()).intValue();
        }

        private final int ecnoValue() {
            return ((Number) this.ecno.getValue()).intValue();
        }

        private final int rscpValue() {
            return ((Number) this.rscp.getValue()).intValue();
        }

        @Override
        public int getRssi() {
            // Example: for {"rssi":-75} this returns -75, while getEcno returns Integer.MAX_VALUE.
            return ((Number) this.rssi.getValue()).intValue();
        }

        @Override
        public Class<?> getSourceClass() {
            return WcdmaCellSignalStrength.DefaultImpls.getSourceClass(this);
        }

        @Override
        public CellIdentity getCellIdentity() {
            return WcdmaCellSignalStrength.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int getBitErrorRate() {
            return ((Number) this.bitErrorRate.getValue()).intValue();
        }

        @Override
        public int getSignalB() {
            return signalBValue();
        }

        @Override
        public int getSignalA() {
            return signalAValue();
        }

        @Override
        public String toJsonString() {
            return WcdmaCellSignalStrength.DefaultImpls.toJsonString(this);
        }

        @Override
        public int getEcno() {
            return ecnoValue();
        }

        @Override
        public int getRscp() {
            return rscpValue();
        }
    }

    // Integer.MAX_VALUE marks an unavailable value, which is left out
    private final void putIfValid(JsonObject json, String key, int value) {
        if (value != Integer.MAX_VALUE) {
            json.addProperty(key, value);
        }
    }

    @Override
    public JsonElement serialize(WcdmaCellSignalStrength src, Type typeOfSrc, JsonSerializationContext context) {
        // The cast requires CellSignalStrengthSerializer to return a JsonObject. The four keys
        // below are then added to that same object, after whatever it already holds.
        JsonObject json = (JsonObject) new CellSignalStrengthSerializer().serialize(src, typeOfSrc, context);
        // Example: bitErrorRate 99, rssi -75, and rscp and ecno both Integer.MAX_VALUE give
        // "bitErrorRate":99 and "rssi":-75 with no "rscp" or "ecno" keys.
        putIfValid(json, "bitErrorRate", src.getBitErrorRate());
        putIfValid(json, "rssi", src.getRssi());
        putIfValid(json, "rscp", src.getRscp());
        putIfValid(json, "ecno", src.getEcno());
        return json;
    }

    @Override
    public WcdmaCellSignalStrength deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The element must be a JsonObject; any other JSON kind fails the cast.
        return new DeserializedWcdmaCellSignalStrength((JsonObject) json);
    }
}
