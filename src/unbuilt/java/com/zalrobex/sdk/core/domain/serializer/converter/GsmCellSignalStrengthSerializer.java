/*
 * Converts a cell signal strength to and from Gson JSON. To serialize, the general cell signal
 * serializer builds the base object, and then signal strength, bit error rate and timing advance
 * are added, with unavailable values skipped. To deserialize, the JSON object is wrapped in a view
 * whose getters each read one key through a Lazy reader the first time they are called. No value
 * is parsed during deserialize itself.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.CellSignalStrength;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.reflect.Type;

public final class GsmCellSignalStrengthSerializer implements ItemSerializer<CellSignalStrength> {

    // Integer.MAX_VALUE marks an unavailable value, which is left out of the JSON
    private final void putIfValid(JsonObject json, String key, int value) {
        if (value != Integer.MAX_VALUE) json.addProperty(key, value);
    }

    @Override
    public CellSignalStrength deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The cast needs a JSON object, and a malformed field only throws later, from the getter
        // that first reads it.
        return new GsmCellSignalStrengthSerializer.JsonCellSignalStrength((JsonObject) json);
    }

    @Override
    public JsonElement serialize(CellSignalStrength src, Type typeOfSrc, JsonSerializationContext context) {
        // The base serializer's result must be a JsonObject or the cast throws, and the three
        // extra keys are added to that same object.
        JsonObject json = (JsonObject) new CellSignalStrengthSerializer().serialize(src, typeOfSrc, context);
        this.putIfValid(json, "signalStrength", src.getSignalStrength());
        this.putIfValid(json, "bitErrorRate", src.getBitErrorRate());
        this.putIfValid(json, "timingAdvance", src.getTimingAdvance());
        return json;
    }

    /**
     * Holds the JSON object through its readers, so each value is parsed at most once, on first
     * access, and then cached by its Lazy.
     */
    static final class JsonCellSignalStrength implements CellSignalStrength {
        private final Lazy bitErrorRate$delegate;
        private final Lazy timingAdvance$delegate;
        private final Lazy signalStrength$delegate;
        private final Lazy rssi$delegate;
        private final Lazy asu$delegate;

        public JsonCellSignalStrength(JsonObject json) {
            // For {"signalStrength":12}, signal strength reads 12, bit error rate and asu read 99,
            // and timing advance and rssi read Integer.MAX_VALUE.
            this.bitErrorRate$delegate = LazyKt.lazy((new BitErrorRateReader(json)));
            this.timingAdvance$delegate = LazyKt.lazy((new TimingAdvanceReader(json)));
            this.signalStrength$delegate = LazyKt.lazy((new SignalStrengthReader(json)));
            this.rssi$delegate = LazyKt.lazy((new RssiReader(json)));
            this.asu$delegate = LazyKt.lazy((new AsuReader(json)));
            // The cell id value is never read
            LazyKt.lazy((new CidReader(json)));
        }

        private final int getAsuValue() {
            // Each private getter unwraps its Lazy value as a Number, and a parse error from the
            // reader surfaces here.
            return ((Number)this.asu$delegate.getValue()).intValue();
        }

        private final int getBitErrorRateValue() {
            return ((Number)this.bitErrorRate$delegate.getValue()).intValue();
        }

        private final int getRssiValue() {
            return ((Number)this.rssi$delegate.getValue()).intValue();
        }

        private final int getSignalStrengthValue() {
            return ((Number)this.signalStrength$delegate.getValue()).intValue();
        }

        private final int getTimingAdvanceValue() {
            return ((Number)this.timingAdvance$delegate.getValue()).intValue();
        }

        @Override
        public int getCellId() {
            // Cell id, data class, cell identity and JSON text come from CellSignalStrength's
            // default implementations, called with this object.
            return CellSignalStrength.DefaultImpls.getCellId(this);
        }

        @Override
        public Class<?> getDataClass() {
            return CellSignalStrength.DefaultImpls.getDataClass(this);
        }

        @Override
        public CellIdentity getCellIdentity() {
            return CellSignalStrength.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int getSignalStrength() {
            return this.getSignalStrengthValue();
        }

        @Override
        public int getBitErrorRate() {
            return this.getBitErrorRateValue();
        }

        @Override
        public int getTimingAdvance() {
            return this.getTimingAdvanceValue();
        }

        @Override
        public int getRssi() {
            return this.getRssiValue();
        }

        @Override
        public int getAsu() {
            return this.getAsuValue();
        }

        @Override
        public String toJsonString() {
            return CellSignalStrength.DefaultImpls.toJsonString(this);
        }
    }
}
