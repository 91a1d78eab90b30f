/*
 * Converts SecondaryNrCellIdentity to and from a JSON object with the integers "nrArfcn" and
 * "pci". Deserialization returns JsonSecondaryNrCellIdentity, whose two values are Kotlin lazies
 * over NrArfcnReader and NrPciReader sharing the JsonObject, each parsed on the first accessor
 * call and then cached. Missing keys read as Integer.MAX_VALUE. Cell identity and class are
 * delegated to the interface's DefaultImpls.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryNrCellIdentity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SecondaryNrCellIdentitySerializer implements ItemSerializer<SecondaryNrCellIdentity> {

    static {
        // Class initialization creates a throwaway Companion with an empty constructor.
        new Companion();
    }

    @Override
    public SecondaryNrCellIdentity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null stays null; the element must be a JSON object.
        return (json == null) ? null : new JsonSecondaryNrCellIdentity((JsonObject) json);
    }

    @Override
    public JsonElement serialize(SecondaryNrCellIdentity src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            jsonObject.addProperty("nrArfcn", src.nrArfcn());
            // Example: nrArfcn 632628 and pci 500 write {"nrArfcn":632628,"pci":500}, and reading
            // returns both unchanged.
            jsonObject.addProperty("pci", src.pci());
        }
        return jsonObject;
    }

    static final class JsonSecondaryNrCellIdentity implements SecondaryNrCellIdentity {

        private final Lazy nrArfcn;
        private final Lazy pci;

        public JsonSecondaryNrCellIdentity(JsonObject json) {
            // Nothing is parsed here; a non-numeric value throws only when its accessor first
            // runs.
            this.nrArfcn = LazyKt.lazy(new NrArfcnReader(json));
            this.pci = LazyKt.lazy(new NrPciReader(json));
        }

        private final int getNrArfcn() {
            // The raw Lazy yields Object; the Number cast unboxes the reader's Integer.
            return ((Number) this.nrArfcn.getValue()).intValue();
        }

        private final int getPci() {
            return ((Number) this.pci.getValue()).intValue();
        }

        @Override
        public CellIdentity getCellIdentity() {
            return SecondaryNrCellIdentity.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public Class<?> getCellClass() {
            return SecondaryNrCellIdentity.DefaultImpls.getCellClass(this);
        }

        @Override
        public int pci() {
            return getPci();
        }

        @Override
        public int nrArfcn() {
            return getNrArfcn();
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
