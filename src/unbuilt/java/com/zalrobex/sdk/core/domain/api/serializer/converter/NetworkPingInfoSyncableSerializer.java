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

import f.g.f.f_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;
import f.g.f.s;

import j.g_2;
import j.h_2;

import java.lang.reflect.Type;

public final class NetworkPingInfoSyncableSerializer implements s<NetworkPingInfo> {
  public static final Companion Companion = new Companion(null);
  /**
   * 10207 is 8192 + 2015, so bits 0 to 4, 6 to 10 and 13 are set. Bit 5 is the only low bit left
   * clear, in the same position as the sixth argument, the only non-null one.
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
  private static final g_2<f_2> gsonLazy = h_2.a(GsonInitializer.INSTANCE);

  public static final g_2 getGsonLazy() {
    return gsonLazy;
  }

  @Override // f.g.f.s
  public l_2 serialize(NetworkPingInfo src, Type typeOfSrc, r context) {
    if (src == null) {
      return null;
    }
    // A null result from the base serializer drops the whole record.
    o jsonObject = (o) datableSerializer.serialize(src, typeOfSrc, context);
    if (jsonObject == null) {
      return null;
    }
    // pingInfo is always written, while cellData below is written only when a carrier cell
    // snapshot exists.
    jsonObject.y("pingInfo", Companion.getGson(Companion).A(src.getPingInfo(), PingInfo.class));
    CarrierCell<CellIdentity, CellSignal> cellSnapshot = src.getCarrierCell();
    if (cellSnapshot != null) {
      jsonObject.y("cellData", Companion.getGson(Companion).A(CellDataFactory.create(cellSnapshot, src.getSimSlot()), CellData.class));
    }
    jsonObject.A("networkType", src.getConnection().getNetworkType());
    jsonObject.A("coverageType", src.getConnection().getCoverage().getValue());
    return jsonObject;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(j.a0.d.g_2 marker) {
      this();
    }

    private final f_2 gson() {
      return (f_2) NetworkPingInfoSyncableSerializer.getGsonLazy().getValue();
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

    @Override
    public final f_2 invoke() {
      // PingInfo and CellData are among the types registered here, and serialize() hands both to
      // this instance.
      return SerializerFactory.Companion.create(j.v.h_2.g(PingInfo.class, CellData.class, WifiData.class));
    }
  }
}
