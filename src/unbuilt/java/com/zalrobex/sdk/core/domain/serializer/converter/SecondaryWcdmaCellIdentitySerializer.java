/*
 * Converts between a SecondaryWcdmaCellIdentity and a JSON object with the keys psc and uarfcn.
 * Deserializing wraps the object in WcdmaCellIdentity. WcdmaCellIdentity reads each key lazily
 * through PscValue and UarfcnValue on first access and keeps that result. A missing key reads as
 * Integer.MAX_VALUE.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryWcdmaCellIdentity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class SecondaryWcdmaCellIdentitySerializer implements ItemSerializer<SecondaryWcdmaCellIdentity> {
    static {
        new Companion(null);
    }

    static final class WcdmaCellIdentity implements SecondaryWcdmaCellIdentity {
        private final Lazy psc$delegate;
        private final Lazy uarfcn$delegate;

        /**
         * Only the object reference is captured here; the keys are read on the first psc() or
         * uarfcn() call.
         */
        public WcdmaCellIdentity(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.psc$delegate = LazyKt.lazy(new PscValue(json));
            this.uarfcn$delegate = LazyKt.lazy(new UarfcnValue(json));
        }

        private final int getPsc() {

            return ((Number) this.psc$delegate.getValue()).intValue();

        }

        private final int getUarfcn() {

            return ((Number) this.uarfcn$delegate.getValue()).intValue();

        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellIdentity
        public CellIdentity getCellIdentity() {

            return SecondaryWcdmaCellIdentity.DefaultImpls.getCellIdentity(this);

        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellIdentity
        public Class<?> getCellIdentityClass() {

            return SecondaryWcdmaCellIdentity.DefaultImpls.getCellIdentityClass(this);

        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellIdentity
        public int uarfcn() {

            return getUarfcn();

        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellIdentity
        public int psc() {

            return getPsc();

        }
    }

    @Override
    public SecondaryWcdmaCellIdentity deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        if (jsonElement == null) {

            return null;

        }

        // The cast is unchecked, so an element that is not a JSON object fails with
        // ClassCastException.
        return new WcdmaCellIdentity((JsonObject) jsonElement);

    }

    @Override
    public JsonElement serialize(SecondaryWcdmaCellIdentity src, Type type, JsonSerializationContext context) {

        JsonObject json;

        if (src == null) {

            // A null source yields a null result, not an empty object.
            json = null;

        } else {

            json = new JsonObject();

            // Both keys are written unconditionally, so a value that was read as Integer.MAX_VALUE
            // is written as that number. For example, {"psc":5} is written back as
            // {"psc":5,"uarfcn":2147483647}.
            json.addProperty("psc", src.psc());
            json.addProperty("uarfcn", src.uarfcn());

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
