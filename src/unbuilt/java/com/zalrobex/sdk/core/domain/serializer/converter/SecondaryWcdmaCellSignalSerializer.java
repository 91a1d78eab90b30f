/*
 * Converts between a SecondaryWcdmaCellSignal and a JSON object with a single dbm key.
 * Deserializing wraps the object in WcdmaCellSignal, which reads dbm lazily through DbmValue and
 * keeps the first result. A missing key reads as Integer.MAX_VALUE, and serialize writes dbm()
 * back unconditionally.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.SecondaryWcdmaCellSignal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class SecondaryWcdmaCellSignalSerializer implements ItemSerializer<SecondaryWcdmaCellSignal> {
    static {
        new Companion(null);
    }

    static final class WcdmaCellSignal implements SecondaryWcdmaCellSignal {
        private final Lazy dbm$delegate;

        public WcdmaCellSignal(JsonObject json) {

            Intrinsics.checkNotNullParameter(json, "json");

            // Only the object reference is captured here; "dbm" is read on the first dbm() call,
            // so a malformed value fails there.
            this.dbm$delegate = LazyKt.lazy(new DbmValue(json));

        }

        private final int getDbm() {

            return ((Number) this.dbm$delegate.getValue()).intValue();

        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellSignal
        public CellIdentity getCellIdentity() {

            return SecondaryWcdmaCellSignal.DefaultImpls.getCellIdentity(this);

        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellSignal
        public Class<?> getCellIdentityClass() {

            return SecondaryWcdmaCellSignal.DefaultImpls.getCellIdentityClass(this);
        }

        @Override // com.zalrobex.weplansdk.SecondaryWcdmaCellSignal
        public int dbm() {

            return getDbm();

        }
    }

    @Override
    public SecondaryWcdmaCellSignal deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        if (jsonElement == null) {

            return null;

        }

        // The cast is unchecked, so an element that is not a JSON object fails with
        // ClassCastException.
        return new WcdmaCellSignal((JsonObject) jsonElement);

    }

    @Override
    public JsonElement serialize(SecondaryWcdmaCellSignal src, Type type, JsonSerializationContext context) {

        JsonObject json;

        if (src == null) {

            // A null source yields a null result, not an empty object.
            json = null;

        } else {

            json = new JsonObject();

            // The value is written even when it equals Integer.MAX_VALUE, so {} is written back as
            // {"dbm":2147483647}.
            json.addProperty("dbm", src.dbm());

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
