/*
 * Converts LTE cell signal readings to and from JSON. serialize starts from the object built by
 * CellSignalStrengthSerializer and adds seven LTE fields, skipping any that holds the
 * Integer.MAX_VALUE marker. deserialize wraps the incoming object in JsonSignalStrength, which
 * reads each field through its own provider only when its getter is first called and then keeps
 * the result. A skipped field and an absent key both come back as Integer.MAX_VALUE, so a value
 * that was not available stays not available after a round trip.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.LteCellSignalStrength;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.reflect.Type;

public final class LteCellSignalStrengthSerializer implements ItemSerializer<LteCellSignalStrength> {

    @Override
    public LteCellSignalStrength deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // No key is read here. A non-object element fails the cast at once, but a badly typed
        // field fails only later, inside the getter that first needs it.
        return new JsonSignalStrength((JsonObject)json);
    }

    @Override
    public JsonElement serialize(LteCellSignalStrength src, Type typeOfSrc, JsonSerializationContext context) {
        // The base serializer supplies the shared fields, and its result must be a JsonObject for
        // the cast to hold. The LTE keys are then added to that same object.
        JsonObject jsonObject = (JsonObject)new CellSignalStrengthSerializer().serialize(src, typeOfSrc, context);

        // Example: with rsrp -95 and cqi Integer.MAX_VALUE, rsrp -95 is written and cqi is left
        // out. CqiProvider later finds no key, so getCqi again returns Integer.MAX_VALUE.
        putIfValid(jsonObject, "signalStrength", src.getSignalStrength());
        putIfValid(jsonObject, "rsrp", src.getRsrp());
        putIfValid(jsonObject, "rsrq", src.getRsrq());
        putIfValid(jsonObject, "rssnr", src.getRssnr());
        putIfValid(jsonObject, "cqi", src.getCqi());
        putIfValid(jsonObject, "timingAdvance", src.getTimingAdvance());
        putIfValid(jsonObject, "rssi", src.getRssi());

        return jsonObject;
    }

    // Integer.MAX_VALUE marks a value that is not available and is left out
    private final void putIfValid(JsonObject jsonObject, String key, int value) {
        // addProperty replaces any value already stored under the key, so a key the base
        // serializer also set ends up with this value.
        if (value != Integer.MAX_VALUE) jsonObject.addProperty(key, value);
    }

    /**
     * Each field is a Kotlin Lazy, so each key is looked up at most once, on first access. Every
     * later read returns the cached number.
     */
    static final class JsonSignalStrength implements LteCellSignalStrength {
        private final Lazy<Integer> timingAdvance;
        private final Lazy<Integer> signalStrength;
        private final Lazy<Integer> rsrp;
        private final Lazy<Integer> rsrq;
        private final Lazy<Integer> rssnr;
        private final Lazy<Integer> cqi;
        private final Lazy<Integer> cellId;
        private final Lazy<Integer> physicalCellId;
        private final Lazy<Integer> rssi;
        /**
         * Each provider keeps the object by reference until its value is first read, so a change
         * to json made before then is seen by that getter.
         */
        public JsonSignalStrength(JsonObject json) {
            this.timingAdvance = LazyKt.lazy(new TimingAdvanceProvider(json));
            this.signalStrength =  LazyKt.lazy(new SignalStrengthValueProvider(json));
            this.rsrp = LazyKt.lazy(new RsrpProvider(json));
            this.rsrq =  LazyKt.lazy(new RsrqProvider(json));
            this.rssnr = LazyKt.lazy(new RssnrProvider(json));
            this.cqi = LazyKt.lazy(new CqiProvider(json));
            this.cellId = LazyKt.lazy(new CellIdProvider(json));
            this.physicalCellId = LazyKt.lazy(new SignalStrengthProvider(json));
            // Created but never read
            LazyKt.lazy(new RsrpFallbackProvider(json));
            this.rssi = LazyKt.lazy(new RssiProvider(json));
        }

        /**
         * Each read helper unboxes the cached Integer. The providers never return null, because an
         * absent key gives a fixed default.
         */
        private final int readPhysicalCellId() {
            return physicalCellId.getValue();
        }

        private final int readCqi() {
            return cqi.getValue();
        }

        private final int readCellId() {
            return cellId.getValue();
        }

        private final int readRsrp() {
            return rsrp.getValue();
        }

        private final int readRsrq() {
            return rsrq.getValue();
        }

        private final int readRssi() {
            return rssi.getValue();
        }

        private final int readRssnr() {
            return rssnr.getValue();
        }

        private final int readSignalStrength() {
            return signalStrength.getValue();
        }

        private final int readTimingAdvance() {
            return timingAdvance.getValue();
        }

        @Override
        public int getRssi() {
            return readRssi();
        }

        @Override
        public Class<?> getSignalClass() {
            return LteCellSignalStrength.DefaultImpls.getSignalClass(this);
        }

        @Override
        public CellIdentity getCellIdentity() {
            return LteCellSignalStrength.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int getSignalStrength() {
            return readSignalStrength();
        }

        @Override
        public int getRsrq() {
            return readRsrq();
        }

        @Override
        public int getRsrp() {
            return readRsrp();
        }

        @Override
        public int getTimingAdvance() {
            return readTimingAdvance();
        }

        @Override
        public int getCellId() {
            return readCellId();
        }

        @Override
        public int getRssnr() {
            return readRssnr();
        }

        @Override
        public int getCqi() {
            return readCqi();
        }

        @Override
        public int getPhysicalCellId() {
            return readPhysicalCellId();
        }

        @Override
        public String toJsonString() {
            return LteCellSignalStrength.DefaultImpls.toJsonString(this);
        }
    }
}
