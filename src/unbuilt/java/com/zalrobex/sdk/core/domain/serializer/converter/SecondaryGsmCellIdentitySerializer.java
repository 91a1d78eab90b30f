/*
 * Converts SecondaryGsmCellIdentity to and from a JSON object with the integers "bsic" and
 * "arfcn". Serialization reads both values eagerly. Deserialization returns
 * JsonSecondaryGsmCellIdentity, which keeps the JsonObject inside BsicReader and ArfcnReader and
 * wraps each reader in a Kotlin lazy, so a key is parsed on the first call to bsic() or arfcn()
 * and cached afterwards. An absent key then reads as Integer.MAX_VALUE.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryGsmCellIdentity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecondaryGsmCellIdentitySerializer implements ItemSerializer<SecondaryGsmCellIdentity> {

    static {
        // Class initialization creates a throwaway Companion; its constructor is empty.
        new Companion();
    }

    @Override
    public SecondaryGsmCellIdentity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null stays null; the cast requires a JSON object.
        return (json == null) ? null : new JsonSecondaryGsmCellIdentity((JsonObject) json);
    }

    @Override
    public JsonElement serialize(SecondaryGsmCellIdentity src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            jsonObject.addProperty("bsic", src.bsic());
            // Round trip: bsic 5 and arfcn 20 write {"bsic":5,"arfcn":20}, which reads back as 5
            // and 20.
            jsonObject.addProperty("arfcn", src.arfcn());
        }
        return jsonObject;
    }

    static final class JsonSecondaryGsmCellIdentity implements SecondaryGsmCellIdentity {

        private final Lazy bsic;
        private final Lazy arfcn;

        /**
         * The JsonObject is not read here, so changes made to it before first access show up in
         * the values.
         */
        public JsonSecondaryGsmCellIdentity(JsonObject json) {
            this.bsic = LazyKt.lazy(new BsicReader(json));
            this.arfcn = LazyKt.lazy(new ArfcnReader(json));
        }

        private final int getArfcn() {
            // The raw Lazy returns Object; the Number cast unboxes the Integer the reader
            // produced.
            return ((Number) this.arfcn.getValue()).intValue();
        }

        private final int getBsic() {
            return ((Number) this.bsic.getValue()).intValue();
        }

        @Override
        public CellIdentity getCellIdentity() {
            return SecondaryGsmCellIdentity.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public Class<?> getCellClass() {
            return SecondaryGsmCellIdentity.DefaultImpls.getCellClass(this);
        }

        @Override
        public int bsic() {
            return getBsic();
        }

        @Override
        public int arfcn() {
            return getArfcn();
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
