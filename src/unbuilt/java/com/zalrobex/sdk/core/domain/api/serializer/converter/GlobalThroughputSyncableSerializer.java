/*
 * Serializes a GlobalThroughput sample by letting a shared EventualDatableKpiSerializer build the
 * base JSON object and then adding throughput fields to it. Nested objects (cell data, settings,
 * session stats) go through one Gson that SerializerFactory builds for exactly those three
 * classes, while scalar fields are written directly. The base serializer and the Gson are static,
 * so every instance shares them. The Gson is created on the first serialize call that needs it.
 */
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;

public final class GlobalThroughputSyncableSerializer implements JsonSerializer<GlobalThroughput> {
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by all calls; the object it returns is the one the fields below are added to.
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
    /**
     * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still build
     * the Gson only once.
     */
    private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);

    public static final Lazy getGsonLazy() {
        return gsonLazy;
    }

    @Override
    public JsonElement serialize(GlobalThroughput src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }
        // If the base serializer produces nothing, no throughput fields are written and null is
        // returned.
        JsonObject jsonObject = (JsonObject) datableSerializer.serialize(src, typeOfSrc, context);
        if (jsonObject == null) {
            return null;
        }

        CarrierCell<CellIdentity, CellSignal> cellSnapshot = src.getCarrierCell();
        // Cell data is optional. Without a carrier cell snapshot the key is left out; with one,
        // the snapshot and SIM slot together feed CellDataFactory.
        if (cellSnapshot != null) {
            jsonObject.add(
                    "cellData",
                    Companion.getGson(Companion).toJsonTree(
                            CellDataFactory.create(cellSnapshot, src.getSimSlot()),
                            CellData.class));
        }
        jsonObject.add("settings", Companion.getGson(Companion).toJsonTree(src.getSettings(), Settings.class));

        jsonObject.addProperty("bytes", src.getBytes());
        jsonObject.addProperty("duration", src.getDuration());
        // Enum-like fields are written through their getValue() codes, not through their own
        // serialization.
        jsonObject.addProperty("type", src.getType().getValue());

        jsonObject.addProperty("networkType", src.getConnection().getNetworkType());
        jsonObject.addProperty("coverageType", src.getConnection().getCoverage().getValue());

        SessionStats sessionStats = src.getSessionStats();
        if (sessionStats != null) {
            jsonObject.add("sessionStats", Companion.getGson(Companion).toJsonTree(sessionStats, SessionStats.class));
        }

        jsonObject.addProperty("foregroundApp", src.getForegroundApp());
        return jsonObject;
    }

    public static final class Companion {
        private Companion(){}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson gson() {
            return (Gson) GlobalThroughputSyncableSerializer.getGsonLazy().getValue();
        }

        /**
         * Static accessor that takes the companion explicitly; every call resolves to the same
         * lazy Gson.
         */
        public static final Gson getGson(Companion companion) {
            return companion.gson();
        }
    }

    private static final class GsonInitializer extends Lambda<Gson> implements Function0<Gson> {

        public static final GsonInitializer INSTANCE = new GsonInitializer();

        GsonInitializer() {
            super(0);
        }

        @Override
        public final Gson invoke() {
            // Registering these three classes matches the three nested types this serializer hands
            // to the Gson.
            return SerializerFactory.Companion.create(CollectionsKt.listOf(CellData.class, Settings.class, SessionStats.class));
        }
    }
}
