/*
 * Converts between a SecondaryNrCellSignal and a JSON object with the keys ssRsrp, ssRsrq and
 * ssSinr. Deserializing wraps the object in NrCellSignal. NrCellSignal reads each of its three
 * values lazily through RsrpValue, RsrqValue and SinrValue, and keeps the first result. A missing
 * key reads as Integer.MAX_VALUE. Serializing skips any value equal to Integer.MAX_VALUE, so a key
 * that is absent on input stays absent on output.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryNrCellSignal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class SecondaryNrCellSignalSerializer implements ItemSerializer<SecondaryNrCellSignal> {
    static {
        new Companion(null);
    }

    static final class NrCellSignal implements SecondaryNrCellSignal {
        private final Lazy rsrp$delegate;
        private final Lazy rsrq$delegate;
        private final Lazy sinr$delegate;

        /**
         * The JSON is not read here. Each lazy value reads its key on first access and caches it,
         * so a malformed value fails at that getter call and not at construction.
         */
        public NrCellSignal(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.rsrp$delegate = LazyKt.lazy(new RsrpValue(json));
            this.rsrq$delegate = LazyKt.lazy(new RsrqValue(json));
            this.sinr$delegate = LazyKt.lazy(new SinrValue(json));
        }

        private final int getRsrp() {
            return ((Number) this.rsrp$delegate.getValue()).intValue();
        }

        private final int getRsrq() {
            return ((Number) this.rsrq$delegate.getValue()).intValue();
        }

        private final int getSinr() {
            return ((Number) this.sinr$delegate.getValue()).intValue();
        }

        @Override // com.zalrobex.weplansdk.SecondaryNrCellSignal
        public CellIdentity getCellIdentity() {
            return SecondaryNrCellSignal.DefaultImpls.getCellIdentity(this);
        }

        @Override // com.zalrobex.weplansdk.SecondaryNrCellSignal
        public Class<?> getCellIdentityClass() {
            return SecondaryNrCellSignal.DefaultImpls.getCellIdentityClass(this);
        }

        @Override // com.zalrobex.weplansdk.SecondaryNrCellSignal
        public int sinr() {
            return getSinr();
        }

        @Override // com.zalrobex.weplansdk.SecondaryNrCellSignal
        public int rsrp() {
            return getRsrp();
        }

        @Override // com.zalrobex.weplansdk.SecondaryNrCellSignal
        public int rsrq() {
            return getRsrq();
        }
    }

    /**
     * Integer.MAX_VALUE marks absence. For example, reading {"ssRsrq":-10} gives rsrp() and sinr()
     * equal to MAX_VALUE, so serialize writes back only {"ssRsrq":-10}.
     */
    private final void addIfPresent(JsonObject json, String key, int value) {
        if (value != Integer.MAX_VALUE) {
            json.addProperty(key, value);
        }
    }

    @Override
    public SecondaryNrCellSignal deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        if (jsonElement == null) {
            return null;
        }
        // The cast is unchecked, so an element that is not a JSON object fails with
        // ClassCastException.
        return new NrCellSignal((JsonObject) jsonElement);
    }

    @Override
    public JsonElement serialize(SecondaryNrCellSignal src, Type type, JsonSerializationContext context) {
        JsonObject json;
        // A null source yields a null result, not an empty object.
        if (src == null) {
            json = null;
        } else {
            json = new JsonObject();
            addIfPresent(json, "ssRsrp", src.rsrp());
            addIfPresent(json, "ssRsrq", src.rsrq());
            addIfPresent(json, "ssSinr", src.sinr());
        }
        return json;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
