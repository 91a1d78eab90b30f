/*
 * Serializes an IndoorData sample: a shared EventualDatableKpiSerializer builds the base JSON
 * object, and then cell data, screen usage, connection, battery, ringer mode, a capped Wi-Fi scan
 * list, sensor events and secondary cells are added. Wi-Fi scans are sorted by elapsed time,
 * passed through ScanWifiLimiter with a cap of 50 and mapped to ScanWifiItem, whose annotated
 * fields fix the JSON names. Nested types go through one static Gson, created lazily by
 * SerializerFactory on first use and shared by every instance.
 */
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class IndoorDataSyncableSerializer implements JsonSerializer<IndoorData> {
  public static final Companion Companion = new Companion(null);
  /**
   * Shared base serializer; the object it returns is what every field below is added to.
   */
  private static final EventualDatableKpiSerializer datableSerializer = new EventualDatableKpiSerializer(null, null, null, null, null, null, null, null, null, null, null, false, false, false, 6143, null);
  private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);

  public static final Lazy getGsonLazy() {
    return gsonLazy;
  }

  @Override
  public JsonElement serialize(IndoorData src, Type typeOfSrc, JsonSerializationContext context) {
    if (src == null) {
      return null;
    }
    JsonObject jsonObject = (JsonObject) datableSerializer.serialize(src, typeOfSrc, context);
    if (jsonObject == null) {
      return null;
    }
    CarrierCell<CellIdentity, CellSignal> cellSnapshot = src.getCarrierCell();
    // cellData is left out both when there is no snapshot and when the factory returns null for
    // it.
    if (cellSnapshot != null) {
      CellData cellData = CellDataFactory.create(cellSnapshot, src.getSimSlot());
      if (cellData != null) {
        jsonObject.add("cellData", Companion.getGson(Companion).toJsonTree(cellData, CellData.class));
      }
    }
    jsonObject.add("screenUsageInfo", Companion.getGson(Companion).toJsonTree(src.getScreenUsageInfo(), ScreenUsageInfo.class));
    jsonObject.addProperty("networkType", src.getConnection().getNetworkType());
    jsonObject.addProperty("coverageType", src.getConnection().getCoverage().getValue());
    jsonObject.add("batteryInfo", Companion.getGson(Companion).toJsonTree(src.getBatteryInfo(), BatteryInfo.class));
    jsonObject.addProperty("ringerMode", src.getRingerMode().getValue());

    Gson gson = Companion.getGson(Companion);
    // The cap of 50 is handed to ScanWifiLimiter together with the sorted list, and the result is
    // what gets serialized.
    List<ScanWifi> scanWifiList = limitScanWifi(src.getWifiList(), 50);
    // collectionSizeOrDefault uses the list's size as the initial capacity and falls back to 10
    // only for iterables that are not Collections.
    Collection<ScanWifiItem> scanWifiItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scanWifiList, 10));
    for (ScanWifi scanWifi : scanWifiList) {
      scanWifiItems.add(new ScanWifiItem(scanWifi));
    }
    // The anonymous TypeToken keeps the List element type at run time, so Gson knows the items are
    // ScanWifiItem.
    jsonObject.add(
      "scanWifiList",
      gson.toJsonTree(
        scanWifiItems,
        new TypeToken<List<? extends ScanWifiItem>>() {  }.getType()));

    jsonObject.add(
        "sensorEventList",
        Companion.getGson(Companion).toJsonTree(src.getSensorEvents(), new TypeToken<List<? extends SensorEvent>>() {  }.getType()));

    Collection<? extends SecondaryCell> secondaryCells = src.getSecondaryCells();
    // An empty secondary cell collection omits the key entirely instead of writing an empty array.
    if (!secondaryCells.isEmpty()) {
      jsonObject.add("secondaryCells", Companion.getGson(Companion).toJsonTree(secondaryCells, SecondaryCell.Companion.getListType().getType()));
    }
    return jsonObject;
  }

  // Sorted by elapsed time before the limit is applied
  private final List<ScanWifi> limitScanWifi(List<? extends ScanWifi> list, int limit) {
    return ScanWifiLimiter.limit(CollectionsKt.sortedWith(list, new Comparator<ScanWifi>() {
      @Override
      public final int compare(ScanWifi first, ScanWifi second) {
        // compareValues orders ascending, so the earliest elapsed time comes first; equal times
        // keep their input order because sortedWith is stable.
        return ComparisonsKt.compareValues(first.getElapsedTime(), second.getElapsedTime());
      }
    }), limit);
  }

  public static final class Companion {
    private Companion(){}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private final Gson gson() {
      return (Gson) IndoorDataSyncableSerializer.getGsonLazy().getValue();
    }

    public static final Gson getGson(Companion companion) {
      return companion.gson();
    }
  }

  /**
   * Flat JSON view of one ScanWifi that copies its values at construction; the exposed fields
   * carry the output names.
   */
  private static final class ScanWifiItem {
    private final ScanWifi scanWifi;
    @SerializedName("frequency")
    @Expose
    private final int frequency;
    @SerializedName("centerFrequency")
    @Expose
    private final Integer centerFrequency;
    @SerializedName("rssi")
    @Expose
    private final int rssi;
    @SerializedName("channelWidth")
    @Expose
    private final String channelWidht;
    @SerializedName("elapsedTime")
    @Expose
    private final long elapsedTime;

    public ScanWifiItem(ScanWifi wifiData) {
      Intrinsics.checkNotNullParameter(wifiData, "wifiData");
      this.scanWifi = wifiData;
      this.frequency = wifiData.getFrequency();
      this.centerFrequency = wifiData.getCenterFrequency();
      this.rssi = wifiData.getRssi();
      // Channel width is kept as its string form, so the scan must supply a non-null width.
      this.channelWidht = wifiData.getChannelWidth().toString();
      this.elapsedTime = wifiData.getElapsedTime();
    }
  }

  private static final class GsonInitializer extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonInitializer INSTANCE = new GsonInitializer();

    GsonInitializer() {
      super(0);
    }

    @Override
    public final Gson invoke() {
      // Registers the five nested types handed to the shared Gson above.
      return SerializerFactory.Companion.create(CollectionsKt.listOf(CellData.class, ScreenUsageInfo.class, BatteryInfo.class, SensorEvent.class, SecondaryCell.class));
    }
  }
}
