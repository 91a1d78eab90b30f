/*
 * Converts a WCDMA cell identity to and from a Gson JsonObject. serialize always writes mcc and
 * mnc, writes cid, lac, psc and uarfcn only when cid is below Integer.MAX_VALUE, and writes the
 * operator names only when they are non-null. deserialize wraps the object in
 * DeserializedWcdmaCellIdentity, which copies every key once in its constructor. Absent numbers
 * become Integer.MAX_VALUE and absent names become null. Derived results such as cell id, type
 * code, operator name and validity come from WcdmaCellIdentity.DefaultImpls, computed from the
 * stored getters.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.OSVersionUtils;
import com.zalrobex.weplansdk.WcdmaCellIdentity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class WcdmaCellIdentitySerializer implements ItemSerializer<WcdmaCellIdentity> {

    /**
     * Read-only identity filled entirely in its constructor. There are no setters, so later
     * changes to the source JsonObject are not seen.
     */
    private static final class DeserializedWcdmaCellIdentity implements WcdmaCellIdentity {

        private final String operatorNameShort;

        private final String operatorNameLong;

        private int cid;

        private int lac;

        private int mcc;

        private int mnc;

        private int psc;

        private int uarfcn;

        public DeserializedWcdmaCellIdentity(JsonObject json) {
            // Integer.MAX_VALUE marks a value missing from the JSON
            int uarfcnValue = Integer.MAX_VALUE;
            // has() guards each read, so a missing key never reaches getAsInt. Example:
            // {"mcc":214,"mnc":7} yields Integer.MAX_VALUE for cid, lac, psc and uarfcn.
            this.cid = json.has("cid") ? json.get("cid").getAsInt() : Integer.MAX_VALUE;
            this.lac = json.has("lac") ? json.get("lac").getAsInt() : Integer.MAX_VALUE;
            this.mcc = json.has("mcc") ? json.get("mcc").getAsInt() : Integer.MAX_VALUE;
            this.mnc = json.has("mnc") ? json.get("mnc").getAsInt() : Integer.MAX_VALUE;
            this.psc = json.has("psc") ? json.get("psc").getAsInt() : Integer.MAX_VALUE;
            if (json.has("uarfcn")) {
                uarfcnValue = json.get("uarfcn").getAsInt();
            }
            this.uarfcn = uarfcnValue;
            // The operator names stay null when absent, matching serialize, which writes them only
            // when they are non-null.
            this.operatorNameShort = json.has("operatorNameShort") ? json.get("operatorNameShort").getAsString() : null;
            this.operatorNameLong = json.has("operatorNameLong") ? json.get("operatorNameLong").getAsString() : null;
        }

        @Override
        public int getMcc() {
            return this.mcc;
        }

        @Override
        public Class<?> getSourceClass() {
            // These DefaultImpls helpers work from this object's getters, so a change to how a
            // field is stored also changes their results.
            return WcdmaCellIdentity.DefaultImpls.getSourceClass(this);
        }

        @Override
        public CellIdentity getCellIdentity() {
            return WcdmaCellIdentity.DefaultImpls.getCellIdentity(this);
        }

        @Override
        public int getUarfcn() {
            return this.uarfcn;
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
        public long getCellId() {
            return WcdmaCellIdentity.DefaultImpls.getCellId(this);
        }

        @Override
        public int getPsc() {
            return this.psc;
        }

        @Override
        public String getOperatorNameLong() {
            return this.operatorNameLong;
        }

        @Override
        public String toJsonString() {
            return WcdmaCellIdentity.DefaultImpls.toJsonString(this);
        }

        @Override
        public String getOperatorNameShort() {
            return this.operatorNameShort;
        }

        @Override
        public int getTypeCode() {
            return WcdmaCellIdentity.DefaultImpls.getTypeCode(this);
        }

        @Override
        public int getNetworkCode() {
            return WcdmaCellIdentity.DefaultImpls.getNetworkCode(this);
        }

        @Override
        public String getOperatorName() {
            return WcdmaCellIdentity.DefaultImpls.getOperatorName(this);
        }

        @Override
        public boolean isValid() {
            return WcdmaCellIdentity.DefaultImpls.isValid(this);
        }
    }

    @Override
    public JsonElement serialize(WcdmaCellIdentity src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // mcc and mnc are written without a check, so an Integer.MAX_VALUE here is stored as a
        // number and reads back unchanged.
        json.addProperty("mcc", src.getMcc());
        json.addProperty("mnc", src.getMnc());
        // cid gates lac, psc and uarfcn. If cid equals Integer.MAX_VALUE none of them is written,
        // so a source with lac 100 and no cid reads back with lac Integer.MAX_VALUE.
        if (src.getCid() < Integer.MAX_VALUE) {
            json.addProperty("cid", src.getCid());
            json.addProperty("lac", src.getLac());
            json.addProperty("psc", src.getPsc());
            // uarfcn is written only when OSVersionUtils.isUarfcnAvailable() is true; otherwise
            // deserialize gives Integer.MAX_VALUE for it.
            if (OSVersionUtils.isUarfcnAvailable()) {
                json.addProperty("uarfcn", src.getUarfcn());
            }
        }
        String operatorNameShort = src.getOperatorNameShort();
        if (operatorNameShort != null) {
            json.addProperty("operatorNameShort", operatorNameShort);
        }
        String operatorNameLong = src.getOperatorNameLong();
        if (operatorNameLong != null) {
            json.addProperty("operatorNameLong", operatorNameLong);
        }
        return json;
    }

    @Override
    public WcdmaCellIdentity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The element must be a JsonObject; any other JSON kind fails the cast.
        return new DeserializedWcdmaCellIdentity((JsonObject) json);
    }
}
