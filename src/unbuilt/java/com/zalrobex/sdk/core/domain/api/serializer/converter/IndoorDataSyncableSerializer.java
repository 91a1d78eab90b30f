package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.BatteryInfo;
import com.zalrobex.weplansdk.CarrierCell;
import com.zalrobex.weplansdk.CellData;
import com.zalrobex.weplansdk.CellDataFactory;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.CellSignal;
import com.zalrobex.weplansdk.IndoorData;
import com.zalrobex.weplansdk.ScanWifi;
import com.zalrobex.weplansdk.ScanWifiLimiter;
import com.zalrobex.weplansdk.ScreenUsageInfo;
import com.zalrobex.weplansdk.SecondaryCell;
import com.zalrobex.weplansdk.SensorEvent;
import com.zalrobex.weplansdk.SerializerFactory;

import f.g.f.f_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;
import f.g.f.s;
import f.g.f.x.a;
import f.g.f.x.c;

import j.a0.d.k_2;
import j.g_2;
import j.h_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class IndoorDataSyncableSerializer implements s<IndoorData> {
  public static final Companion Companion = new Companion(null);
  /**
   * 6143 is 4096 + 2047, so bits 0 to 10 and bit 12 are set. Bit 11 is left clear, unlike the 2047
   * used for global throughput.
   */
  private static final EventualDatableKpiSerializer datableSerializer = new EventualDatableKpiSerializer(null, null, null, null, null, null, null, null, null, null, null, false, false, false, 6143, null);
  private static final g_2<f_2> gsonLazy = h_2.a(GsonInitializer.INSTANCE);

  public static final g_2 getGsonLazy() {
    return gsonLazy;
  }

  @Override
  public l_2 serialize(IndoorData src, Type typeOfSrc, r context) {
    if (src == null) {
      return null;
    }
    // A null result from the base serializer drops the whole record.
    o jsonObject = (o) datableSerializer.serialize(src, typeOfSrc, context);
    if (jsonObject == null) {
      return null;
    }
    CarrierCell<CellIdentity, CellSignal> cellSnapshot = src.getCarrierCell();
    // cellData needs both a snapshot and a non-null result from CellDataFactory. If either is
    // missing, the key is left out.
    if (cellSnapshot != null) {
      CellData cellData = CellDataFactory.create(cellSnapshot, src.getSimSlot());
      if (cellData != null) {
        jsonObject.y("cellData", Companion.getGson(Companion).A(cellData, CellData.class));
      }
    }
    jsonObject.y("screenUsageInfo", Companion.getGson(Companion).A(src.getScreenUsageInfo(), ScreenUsageInfo.class));
    jsonObject.A("networkType", src.getConnection().getNetworkType());
    jsonObject.A("coverageType", src.getConnection().getCoverage().getValue());
    jsonObject.y("batteryInfo", Companion.getGson(Companion).A(src.getBatteryInfo(), BatteryInfo.class));
    jsonObject.B("ringerMode", src.getRingerMode().getValue());

    f_2 gson = Companion.getGson(Companion);
    // 50 is the cap given to ScanWifiLimiter. The list is sorted before the limiter sees it.
    List<ScanWifi> scanWifiList = limitScanWifi(src.getWifiList(), 50);
    Collection<ScanWifiItem> scanWifiItems = new ArrayList<>(j.v.h_2.m(scanWifiList, 10));
    // Each ScanWifiItem copies frequency, center frequency, rssi, channel width and elapsed time
    // out of its scan at construction.
    for (ScanWifi scanWifi : scanWifiList) {
      scanWifiItems.add(new ScanWifiItem(scanWifi));
    }
    jsonObject.y(
      "scanWifiList",
      gson.A(
        scanWifiItems,
        new f.g.f.z.a<List<? extends ScanWifiItem>>() {  }.getType()));

    // Unlike secondaryCells, sensorEventList is written whatever the list size.
    jsonObject.y(
        "sensorEventList",
        Companion.getGson(Companion).A(src.getSensorEvents(), new f.g.f.z.a<List<? extends SensorEvent>>() {  }.getType()));

    Collection<? extends SecondaryCell> secondaryCells = src.getSecondaryCells();
    // An empty collection leaves the key out instead of writing an empty list.
    if (!secondaryCells.isEmpty()) {
      jsonObject.y("secondaryCells", Companion.getGson(Companion).A(secondaryCells, SecondaryCell.Companion.getListType().getType()));
    }
    return jsonObject;
  }

  // Sorted by elapsed time before the limit is applied
  private final List<ScanWifi> limitScanWifi(List<? extends ScanWifi> list, int limit) {
    return ScanWifiLimiter.limit(j.v.h_2.L(list, new Comparator<ScanWifi>() {
      @Override
      public final int compare(ScanWifi first, ScanWifi second) {
        return j.w.a.a(first.getElapsedTime(), second.getElapsedTime());
      }
    }), limit);
  }

  public static final class Companion {
    private Companion(){}

    public Companion(j.a0.d.g_2 marker) {
      this();
    }

    private final f_2 gson() {
      return (f_2) IndoorDataSyncableSerializer.getGsonLazy().getValue();
    }

    public static final f_2 getGson(Companion companion) {
      return companion.gson();
    }
  }

  private static final class ScanWifiItem {
    private final ScanWifi scanWifi;
    @c("frequency")
    @a
    private final int frequency;
    @c("centerFrequency")
    @a
    private final Integer centerFrequency;
    @c("rssi")
    @a
    private final int rssi;
    @c("channelWidth")
    @a
    private final String channelWidht;
    @c("elapsedTime")
    @a
    private final long elapsedTime;

    public ScanWifiItem(ScanWifi wifiData) {
      k_2.e(wifiData, "wifiData");
      this.scanWifi = wifiData;
      this.frequency = wifiData.getFrequency();
      // centerFrequency is a boxed Integer and may be null, while the other numeric fields are
      // primitives.
      this.centerFrequency = wifiData.getCenterFrequency();
      this.rssi = wifiData.getRssi();
      // getChannelWidth() must not return null, since calling toString() on it would throw.
      this.channelWidht = wifiData.getChannelWidth().toString();
      this.elapsedTime = wifiData.getElapsedTime();
    }
  }

  private static final class GsonInitializer extends j.a0.d.l_2<f_2> implements j.a0.c.a<f_2> {

    public static final GsonInitializer INSTANCE = new GsonInitializer();

    GsonInitializer() {
      super(0);
    }

    @Override
    public final f_2 invoke() {
      return SerializerFactory.Companion.create(j.v.h_2.g(CellData.class, ScreenUsageInfo.class, BatteryInfo.class, SensorEvent.class, SecondaryCell.class));
    }
  }
}
