/*
 * Converts SecondaryLteCellIdentity to and from a JSON object with the integers "pci" and
 * "earfcn". Deserialization returns JsonSecondaryLteCellIdentity, which hands the JsonObject to
 * PciReader and EarfcnReader behind Kotlin lazies. Each key is read on the first call of pci() or
 * earfcn() and then cached, and a missing key reads as Integer.MAX_VALUE. Cell identity and class
 * are delegated to the interface's DefaultImpls.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryLteCellIdentity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecondaryLteCellIdentitySerializer implements ItemSerializer<SecondaryLteCellIdentity> {

    static {
        // Class initialization creates a throwaway Companion with an empty constructor.
        new Companion();
    }

    @Override
    public SecondaryLteCellIdentity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null stays null; the element must be a JSON object.
        return (json == null) ? null : new JsonSecondaryLteCellIdentity((JsonObject) json);
    }

    @Override
    public JsonElement serialize(SecondaryLteCellIdentity src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            jsonObject.addProperty("pci", src.pci());
            // Example: pci 101 and earfcn 1300 write {"pci":101,"earfcn":1300}, and reading gives
            // back the same pair.
            jsonObject.addProperty("earfcn", src.earfcn());
        }
        return jsonObject;
    }

    static final class JsonSecondaryLteCellIdentity implements SecondaryLteCellIdentity {

        private final Lazy pci;
        private final Lazy earfcn;

        /**
         * Construction does no parsing, so a malformed value throws later, from pci() or earfcn().
         */
        public JsonSecondaryLteCellIdentity(JsonObject json) {
            this.pci = LazyKt.lazy(new PciReader(json));
            this.earfcn = LazyKt.lazy(new EarfcnReader(json));
        }

        private final int getEarfcn() {
            return ((Number) this.earfcn.getValue()).intValue();
        }

        private final int getPci() {
            // The raw Lazy yields Object; the Number cast unboxes the reader's Integer.
            return ((Number) this.pci.getValue()).intValue();
        }

        @Override
        public CellIdentity getCellIdentity() {
            return SecondaryLteCellIdentity.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public Class<?> getCellClass() {
            return SecondaryLteCellIdentity.DefaultImpls.getCellClass(this);
        }

        @Override
        public int pci() {
            return getPci();
        }

        @Override
        public int earfcn() {
            return getEarfcn();
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
