/*
 * Converts GSM cell identities to and from JSON objects for Gson. deserialize wraps the object in
 * JsonCellIdentity, whose constructor reads all eight keys at once, using Integer.MAX_VALUE for
 * absent numbers and null for absent names. serialize writes the reverse: mcc and mnc always, the
 * cell details only for a known cid, and the names only when non-null. A round trip therefore
 * keeps the field values unless cid is unknown or the OS check fails, in which case the skipped
 * fields come back as Integer.MAX_VALUE.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.GsmCellIdentity;
import com.zalrobex.weplansdk.OsVersion;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class GsmCellIdentitySerializer implements ItemSerializer<GsmCellIdentity> {

    /**
     * GSM identity read from JSON. Integer.MAX_VALUE marks every absent numeric field, which
     * matches the cid < Integer.MAX_VALUE test in serialize.
     */
    private static final class JsonCellIdentity implements GsmCellIdentity {
        /**
         * Each is set once in the constructor, from its JSON key or Integer.MAX_VALUE, and nothing
         * in this class writes it again.
         */
        private int arfcn;
        private int bsic;
        private int cid;
        private int lac;
        private int mcc;
        private int mnc;
        /**
         * Null when the key is absent; the getters return it as is.
         */
        private final String operatorNameLong;
        private final String operatorNameShort;

        @Override
        public int getMcc() {
            return this.mcc;
        }

        /**
         * This and the other DefaultImpls calls hand this object to GsmCellIdentity's shared
         * logic, so derived values such as the cell id, channel, frequency, key and validity come
         * from the fields read here rather than from JSON keys of their own.
         */
        @Override
        public Class<?> getIdentityClass() {
            return GsmCellIdentity.DefaultImpls.getIdentityClass(this);
        }

        @Override
        public CellIdentity getCellIdentity() {
            return GsmCellIdentity.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int getMnc() {
            return this.mnc;
        }

        @Override
        public int getLac() {
            return this.lac;
        }

        @Override
        public int getCid() {
            return this.cid;
        }

        @Override
        public int getBsic() {
            return this.bsic;
        }

        @Override
        public long getCellId() {
            return GsmCellIdentity.DefaultImpls.getCellId(this);
        }

        @Override
        public int getArfcn() {
            return this.arfcn;
        }

        @Override
        public String getOperatorNameLong() {
            return this.operatorNameLong;
        }

        @Override
        public String toJsonString() {
            return GsmCellIdentity.DefaultImpls.toJsonString(this);
        }

        @Override
        public String getOperatorNameShort() {
            return this.operatorNameShort;
        }

        @Override
        public int getChannel() {
            return GsmCellIdentity.DefaultImpls.getChannel(this);
        }

        @Override
        public int getFrequency() {
            return GsmCellIdentity.DefaultImpls.getFrequency(this);
        }

        @Override
        public String getKey() {
            return GsmCellIdentity.DefaultImpls.getKey(this);
        }

        @Override
        public boolean isValid() {
            return GsmCellIdentity.DefaultImpls.isValid(this);
        }

        public JsonCellIdentity(JsonObject jsonObject) {
            // A null jsonObject throws here before any key is read.
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            // Example: {"mcc":214,"mnc":7} leaves cid, lac, arfcn and bsic at Integer.MAX_VALUE;
            // serializing that again writes only mcc and mnc.
            this.cid = jsonObject.has("cid") ? jsonObject.get("cid").getAsInt() : Integer.MAX_VALUE;
            // A present key is read with getAsInt, so a JSON null or non-numeric value under it
            // throws instead of taking the Integer.MAX_VALUE default.
            this.lac = jsonObject.has("lac") ? jsonObject.get("lac").getAsInt() : Integer.MAX_VALUE;
            this.mcc = jsonObject.has("mcc") ? jsonObject.get("mcc").getAsInt() : Integer.MAX_VALUE;
            this.mnc = jsonObject.has("mnc") ? jsonObject.get("mnc").getAsInt() : Integer.MAX_VALUE;
            this.arfcn = jsonObject.has("arfcn") ? jsonObject.get("arfcn").getAsInt() : Integer.MAX_VALUE;
            this.bsic = jsonObject.has("bsic") ? jsonObject.get("bsic").getAsInt() : Integer.MAX_VALUE;
            // Absent operator names stay null, and serialize skips null names, so they remain
            // absent after a round trip.
            this.operatorNameShort = jsonObject.has("operatorNameShort") ? jsonObject.get("operatorNameShort").getAsString() : null;
            this.operatorNameLong = jsonObject.has("operatorNameLong") ? jsonObject.get("operatorNameLong").getAsString() : null;
        }
    }

    @Override
    public GsmCellIdentity deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // All three arguments must be non-null even though only the element is used, and the cast
        // below throws when the element is not a JSON object.
        Intrinsics.checkNotNullParameter(jsonElement, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
        return new JsonCellIdentity((JsonObject) jsonElement);
    }

    @Override
    public JsonElement serialize(GsmCellIdentity gsmCellIdentity, Type type, JsonSerializationContext jsonSerializationContext) {
        // The type and context are checked the same way but not otherwise used.
        Intrinsics.checkNotNullParameter(gsmCellIdentity, "src");
        Intrinsics.checkNotNullParameter(type, "typeOfSrc");
        Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
        JsonObject obj = new JsonObject();
        // mcc and mnc are written in every case, including Integer.MAX_VALUE when unknown.
        obj.addProperty("mcc", Integer.valueOf(gsmCellIdentity.getMcc()));
        obj.addProperty("mnc", Integer.valueOf(gsmCellIdentity.getMnc()));
        // Cell data is only written when the cell id is known
        if (gsmCellIdentity.getCid() < Integer.MAX_VALUE) {
            obj.addProperty("cid", Integer.valueOf(gsmCellIdentity.getCid()));
            // lac is written whenever cid is known, even if lac itself is Integer.MAX_VALUE.
            obj.addProperty("lac", Integer.valueOf(gsmCellIdentity.getLac()));
            // When OsVersion.supportsGsmArfcn() is false, arfcn and bsic are left out, and reading
            // that JSON back gives Integer.MAX_VALUE for both.
            if (OsVersion.supportsGsmArfcn()) {
                // arfcn and bsic are written as a pair, including Integer.MAX_VALUE values.
                obj.addProperty("arfcn", Integer.valueOf(gsmCellIdentity.getArfcn()));
                obj.addProperty("bsic", Integer.valueOf(gsmCellIdentity.getBsic()));
            }
        }
        // Operator names are written whether or not cid is known, since these checks sit outside
        // the cid branch.
        String operatorNameShort = gsmCellIdentity.getOperatorNameShort();
        if (operatorNameShort != null) {
            obj.addProperty("operatorNameShort", operatorNameShort);
        }
        String operatorNameLong = gsmCellIdentity.getOperatorNameLong();
        if (operatorNameLong != null) {
            obj.addProperty("operatorNameLong", operatorNameLong);
        }
        // The result always holds at least mcc and mnc, so it is never an empty object.
        return obj;
    }
}
