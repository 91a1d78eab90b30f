/*
 * Serializes a MarketShare into a JSON object with its date as epoch milliseconds and timezone, an
 * "apps" array and an "events" array. Each app and each event is mapped to a small private item
 * class whose annotated fields set the JSON names and hold enum values as ints. The app item drops
 * the app name unless the share says names are included. Both arrays go through one static Gson
 * built lazily from a GsonBuilder on first use. There is no base KPI serializer here, so the date
 * keys are written directly.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.MarketAppEvent;
import com.zalrobex.weplansdk.MarketShare;
import com.zalrobex.weplansdk.MarketShareApp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class MarketShareSerializer implements JsonSerializer<MarketShare> {
  public static final Companion Companion = new Companion(null);
  private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);

  public static final Lazy getGsonLazy() {
    return gsonLazy;
  }

  @Override
  public JsonElement serialize(MarketShare src, Type typeOfSrc, JsonSerializationContext context) {
    if (src == null) {
      return null;
    }
    JsonObject jsonObject = new JsonObject();
    // The date keys are written with fixed names instead of configurable ones.
    jsonObject.addProperty("timestamp", src.getDate().getMillis());
    jsonObject.addProperty("timezone", src.getDate().toLocalDate().getTimezone());

    // Read once and passed to every app item, so the choice applies to the whole list.
    boolean appNameIncluded = src.isAppNameIncluded();
    Gson appsGson = Companion.getGson(Companion);
    Iterable<? extends MarketShareApp> apps = src.getApps();
    // collectionSizeOrDefault sizes the list to the source size when the source is a Collection,
    // otherwise to 10.
    Collection<MarketShareAppItem> appItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apps, 10));
    for (MarketShareApp app : apps) {
      appItems.add(new MarketShareAppItem(app, appNameIncluded));
    }
    // An empty app list still produces an "apps" key holding an empty array.
    jsonObject.add("apps", appsGson.toJsonTree(appItems));

    // This is the same lazy Gson instance used for the apps; fetching it again does not rebuild
    // it.
    Gson eventsGson = Companion.getGson(Companion);
    Iterable<? extends MarketAppEvent> events = src.getEvents();
    Collection<MarketAppEventItem> eventItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
    for (MarketAppEvent event : events) {
      eventItems.add(new MarketAppEventItem(event));
    }
    jsonObject.add("events", eventsGson.toJsonTree(eventItems));
    return jsonObject;
  }

  public static final class Companion {
    private Companion(){}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private final Gson gson() {
      return (Gson) MarketShareSerializer.getGsonLazy().getValue();
    }

    public static final Gson getGson(Companion companion) {
      return companion.gson();
    }
  }

  private static final class MarketShareAppItem {
    private final boolean includeName;
    @Expose
    @SerializedName("appPackage")
    private final String appPackage;
    @Expose
    @SerializedName("appName")
    private final String appName;
    @Expose
    @SerializedName("installType")
    private final int installType;

    public MarketShareAppItem(MarketShareApp appMarketShareReadable, boolean includeName) {
      Intrinsics.checkNotNullParameter(appMarketShareReadable, "appMarketShareReadable");
      this.includeName = includeName;
      this.appPackage = appMarketShareReadable.getPackageName();
      // With includeName false, the name is never read from the app and the field stays null.
      this.appName = includeName ? appMarketShareReadable.getAppName() : null;
      // Install type is stored as its int value rather than as the enum itself.
      this.installType = appMarketShareReadable.getInstallType().getValue();
    }
  }

  private static final class MarketAppEventItem {
    @Expose
    @SerializedName("appPackage")
    private final String appPackage;
    @Expose
    @SerializedName("appState")
    private final int appState;
    @Expose
    @SerializedName("connectionType")
    private final int connection;
    @Expose
    @SerializedName("networkType")
    private final int network;

    /**
     * Copies the event's values once: appState and connection keep their getValue() codes, and
     * networkType comes from the network's getNetworkType().
     */
    public MarketAppEventItem(MarketAppEvent marketAppEvent) {
      Intrinsics.checkNotNullParameter(marketAppEvent, "marketAppEvent");
      this.appPackage = marketAppEvent.getPackageName();
      this.appState = marketAppEvent.getAppState().getValue();
      this.connection = marketAppEvent.getConnection().getValue();
      this.network = marketAppEvent.getNetwork().getNetworkType();
    }
  }

  private static final class GsonInitializer extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonInitializer INSTANCE = new GsonInitializer();

    GsonInitializer() {
      super(0);
    }

    @Override
    public final Gson invoke() {
      GsonBuilder builder = new GsonBuilder();
      builder.d();
      return builder.create();
    }
  }
}
