package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.CarrierCell;
import com.zalrobex.weplansdk.CellData;
import com.zalrobex.weplansdk.CellDataFactory;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.CellSignal;
import com.zalrobex.weplansdk.GlobalThroughput;
import com.zalrobex.weplansdk.SerializerFactory;
import com.zalrobex.weplansdk.SessionStats;
import com.zalrobex.weplansdk.Settings;

import f.g.f.f_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;
import f.g.f.s;

import j.g_2;
import j.h_2;

import java.lang.reflect.Type;

public final class GlobalThroughputSyncableSerializer implements s<GlobalThroughput> {
    public static final Companion Companion = new Companion(null);

    /**
     * Mask 2047 is 2^11 - 1, setting bits 0 to 10, one bit per each of the eleven null arguments
     * that come before the booleans.
     */
    private static final EventualDatableKpiSerializer datableSerializer = new EventualDatableKpiSerializer(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null, null, null, false, false, false, 2047, null);
    private static final g_2<f_2> gsonLazy = h_2.a(GsonInitializer.INSTANCE);

    public static final g_2 getGsonLazy() {
        return gsonLazy;
    }

    @Override
    public l_2 serialize(GlobalThroughput src, Type typeOfSrc, r context) {
        if (src == null) {
            return null;
        }
        // The shared datable serializer writes the base fields first. If it yields null, the whole
        // record is dropped, not sent partly filled.
        o jsonObject = (o) datableSerializer.serialize(src, typeOfSrc, context);
        if (jsonObject == null) {
            return null;
        }

        CarrierCell<CellIdentity, CellSignal> cellSnapshot = src.getCarrierCell();
        // cellData is written only when a carrier cell snapshot exists, and sessionStats below
        // follows the same rule. settings is always written.
        if (cellSnapshot != null) {
            jsonObject.y(
                    "cellData",
                    Companion.getGson(Companion).A(
                            CellDataFactory.create(cellSnapshot, src.getSimSlot()),
                            CellData.class));
        }
        jsonObject.y("settings", Companion.getGson(Companion).A(src.getSettings(), Settings.class));

        jsonObject.A("bytes", src.getBytes());
        jsonObject.A("duration", src.getDuration());
        jsonObject.A("type", src.getType().getValue());

        jsonObject.A("networkType", src.getConnection().getNetworkType());
        jsonObject.A("coverageType", src.getConnection().getCoverage().getValue());

        SessionStats sessionStats = src.getSessionStats();
        if (sessionStats != null) {
            jsonObject.y("sessionStats", Companion.getGson(Companion).A(sessionStats, SessionStats.class));
        }

        jsonObject.B("foregroundApp", src.getForegroundApp());
        return jsonObject;
    }

    public static final class Companion {
        private Companion(){}

        public Companion(j.a0.d.g_2 marker) {
            this();
        }

        /**
         * Every serialize call reads the instance held by gsonLazy, not a new one.
         */
        private final f_2 gson() {
            return (f_2) GlobalThroughputSyncableSerializer.getGsonLazy().getValue();
        }

        public static final f_2 getGson(Companion companion) {
            return companion.gson();
        }
    }

    private static final class GsonInitializer extends j.a0.d.l_2<f_2> implements j.a0.c.a<f_2> {

        public static final GsonInitializer INSTANCE = new GsonInitializer();

        GsonInitializer() {
            super(0);
        }

        @Override // j.a0.c.a
        public final f_2 invoke() {
            // The list names the three types that serialize() hands to this instance: CellData,
            // Settings and SessionStats.
            return SerializerFactory.Companion.create(j.v.h_2.g(CellData.class, Settings.class, SessionStats.class));
        }
    }
}
