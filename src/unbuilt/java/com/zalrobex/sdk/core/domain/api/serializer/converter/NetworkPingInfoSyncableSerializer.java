/*
 * Serializes a NetworkPingInfo by extending the base object from a shared
 * EventualDatableKpiSerializer with ping results, optional cell data and the connection's network
 * and coverage types. Nested values go through one static Gson that SerializerFactory builds
 * lazily on first use for PingInfo, CellData and WifiData.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.CellData;
import com.zalrobex.weplansdk.CellDataFactory;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.CellSignal;
import com.zalrobex.weplansdk.CarrierCell;
import com.zalrobex.weplansdk.NetworkPingInfo;
import com.zalrobex.weplansdk.PingInfo;
import com.zalrobex.weplansdk.SerializerFactory;
import com.zalrobex.weplansdk.WifiData;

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

public final class NetworkPingInfoSyncableSerializer implements JsonSerializer<NetworkPingInfo> {
  public static final Companion Companion = new Companion(null);
  /**
   * Unlike the other serializers here, one string argument, "mobilityStatus", is supplied instead
   * of null; the rest are passed as given.
   */
  private static final EventualDatableKpiSerializer datableSerializer = new EventualDatableKpiSerializer(
      null,
      null,
      null,
      null,
      null,
      "mobilityStatus",
      null,
      null,
      null,
      null,
      null,
      false,
      false,
      false,
      10207,
      null);
  private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);

  public static final Lazy getGsonLazy() {
    return gsonLazy;
  }

  @Override
  public JsonElement serialize(NetworkPingInfo src, Type typeOfSrc, JsonSerializationContext context) {
    if (src == null) {
      return null;
    }
    // A null base object ends serialization with null, so no ping fields are written.
    JsonObject jsonObject = (JsonObject) datableSerializer.serialize(src, typeOfSrc, context);
    if (jsonObject == null) {
      return null;
    }
    // Ping info is added whenever the base object exists, and its value is handed to Gson as it
    // is.
    jsonObject.add("pingInfo", Companion.getGson(Companion).toJsonTree(src.getPingInfo(), PingInfo.class));
    CarrierCell<CellIdentity, CellSignal> cellSnapshot = src.getCarrierCell();
    if (cellSnapshot != null) {
      // Without a carrier cell snapshot the cellData key is omitted; with one, the snapshot and
      // SIM slot are converted through CellDataFactory.
      jsonObject.add("cellData", Companion.getGson(Companion).toJsonTree(CellDataFactory.create(cellSnapshot, src.getSimSlot()), CellData.class));
    }
    jsonObject.addProperty("networkType", src.getConnection().getNetworkType());
    // Coverage is written through its getValue(), while the network type is written as returned.
    jsonObject.addProperty("coverageType", src.getConnection().getCoverage().getValue());
    return jsonObject;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private final Gson gson() {
      return (Gson) NetworkPingInfoSyncableSerializer.getGsonLazy().getValue();
    }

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
      // Registers the nested types with the factory; PingInfo and CellData are the ones passed to
      // the Gson in this class.
      return SerializerFactory.Companion.create(CollectionsKt.listOf(PingInfo.class, CellData.class, WifiData.class));
    }
  }
}
