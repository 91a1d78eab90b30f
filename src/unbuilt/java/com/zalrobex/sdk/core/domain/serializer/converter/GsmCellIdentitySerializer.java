package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.GsmCellIdentity;
import com.zalrobex.weplansdk.OsVersion;

import f.g.f.j_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;

import j.a0.d.k_2;

import java.lang.reflect.Type;

public final class GsmCellIdentitySerializer implements ItemSerializer<GsmCellIdentity> {

    /**
     * GSM identity read from JSON. Integer.MAX_VALUE marks every absent numeric field, which
     * matches the cid < Integer.MAX_VALUE test in serialize.
     */
    private static final class JsonCellIdentity implements GsmCellIdentity {
        private int arfcn;
        private int bsic;
        private int cid;
        private int lac;
        private int mcc;
        private int mnc;
        private final String operatorNameLong;
        private final String operatorNameShort;

        @Override
        public int getMcc() {
            return this.mcc;
        }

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

        public JsonCellIdentity(o jsonObject) {
            k_2.e(jsonObject, "jsonObject");
            // Example: {"mcc":214,"mnc":7} leaves cid, lac, arfcn and bsic at Integer.MAX_VALUE;
            // serializing that again writes only mcc and mnc.
            this.cid = jsonObject.G("cid") ? jsonObject.D("cid").h() : Integer.MAX_VALUE;
            this.lac = jsonObject.G("lac") ? jsonObject.D("lac").h() : Integer.MAX_VALUE;
            this.mcc = jsonObject.G("mcc") ? jsonObject.D("mcc").h() : Integer.MAX_VALUE;
            this.mnc = jsonObject.G("mnc") ? jsonObject.D("mnc").h() : Integer.MAX_VALUE;
            this.arfcn = jsonObject.G("arfcn") ? jsonObject.D("arfcn").h() : Integer.MAX_VALUE;
            this.bsic = jsonObject.G("bsic") ? jsonObject.D("bsic").h() : Integer.MAX_VALUE;
            // Absent operator names stay null, and serialize skips null names, so they remain
            // absent after a round trip.
            this.operatorNameShort = jsonObject.G("operatorNameShort") ? jsonObject.D("operatorNameShort").p() : null;
            this.operatorNameLong = jsonObject.G("operatorNameLong") ? jsonObject.D("operatorNameLong").p() : null;
        }
    }

    @Override
    public GsmCellIdentity deserialize(l_2 jsonElement, Type type, j_2 jsonDeserializationContext) {
        k_2.e(jsonElement, "json");
        k_2.e(type, "typeOfT");
        k_2.e(jsonDeserializationContext, "context");
        return new JsonCellIdentity((o) jsonElement);
    }

    @Override
    public l_2 serialize(GsmCellIdentity gsmCellIdentity, Type type, r jsonSerializationContext) {
        k_2.e(gsmCellIdentity, "src");
        k_2.e(type, "typeOfSrc");
        k_2.e(jsonSerializationContext, "context");
        o obj = new o();
        // mcc and mnc are written in every case, including Integer.MAX_VALUE when unknown.
        obj.A("mcc", Integer.valueOf(gsmCellIdentity.getMcc()));
        obj.A("mnc", Integer.valueOf(gsmCellIdentity.getMnc()));
        // Cell data is only written when the cell id is known
        if (gsmCellIdentity.getCid() < Integer.MAX_VALUE) {
            obj.A("cid", Integer.valueOf(gsmCellIdentity.getCid()));
            // lac is written whenever cid is known, even if lac itself is Integer.MAX_VALUE.
            obj.A("lac", Integer.valueOf(gsmCellIdentity.getLac()));
            // When OsVersion.supportsGsmArfcn() is false, arfcn and bsic are left out, and reading
            // that JSON back gives Integer.MAX_VALUE for both.
            if (OsVersion.supportsGsmArfcn()) {
                obj.A("arfcn", Integer.valueOf(gsmCellIdentity.getArfcn()));
                obj.A("bsic", Integer.valueOf(gsmCellIdentity.getBsic()));
            }
        }
        String u = gsmCellIdentity.getOperatorNameShort();
        if (u != null) {
            obj.B("operatorNameShort", u);
        }
        String s = gsmCellIdentity.getOperatorNameLong();
        if (s != null) {
            obj.B("operatorNameLong", s);
        }
        return obj;
    }
}
