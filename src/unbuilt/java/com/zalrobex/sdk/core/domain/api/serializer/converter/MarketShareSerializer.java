package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.MarketAppEvent;
import com.zalrobex.weplansdk.MarketShare;
import com.zalrobex.weplansdk.MarketShareApp;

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

public final class MarketShareSerializer implements s<MarketShare> {
  public static final Companion Companion = new Companion(null);
  private static final g_2<f_2> gsonLazy = h_2.a(GsonInitializer.INSTANCE);

  public static final g_2 getGsonLazy() {
    return gsonLazy;
  }

  @Override
  public l_2 serialize(MarketShare src, Type typeOfSrc, r context) {
    if (src == null) {
      return null;
    }
    // Unlike the syncable serializers, the timestamp and timezone keys here are fixed and no uuid
    // is written.
    o jsonObject = new o();
    jsonObject.A("timestamp", src.getDate().getMillis());
    jsonObject.B("timezone", src.getDate().toLocalDate().getTimezone());

    // The flag is read once, so every app item in this record follows the same naming rule.
    boolean appNameIncluded = src.isAppNameIncluded();
    f_2 appsGson = Companion.getGson(Companion);
    Iterable<? extends MarketShareApp> apps = src.getApps();
    Collection<MarketShareAppItem> appItems = new ArrayList<>(j.v.h_2.m(apps, 10));
    for (MarketShareApp app : apps) {
      appItems.add(new MarketShareAppItem(app, appNameIncluded));
    }
    // apps and events are each written as a list even when the source has no entries.
    jsonObject.y("apps", appsGson.z(appItems));

    f_2 eventsGson = Companion.getGson(Companion);
    Iterable<? extends MarketAppEvent> events = src.getEvents();
    Collection<MarketAppEventItem> eventItems = new ArrayList<>(j.v.h_2.m(events, 10));
    for (MarketAppEvent event : events) {
      eventItems.add(new MarketAppEventItem(event));
    }
    jsonObject.y("events", eventsGson.z(eventItems));
    return jsonObject;
  }

  public static final class Companion {
    private Companion(){}

    public Companion(j.a0.d.g_2 marker) {
      this();
    }

    private final f_2 gson() {
      return (f_2) MarketShareSerializer.getGsonLazy().getValue();
    }

    public static final f_2 getGson(Companion companion) {
      return companion.gson();
    }
  }

  private static final class MarketShareAppItem {
    private final boolean includeName;
    @a
    @c("appPackage")
    private final String appPackage;
    @a
    @c("appName")
    private final String appName;
    @a
    @c("installType")
    private final int installType;

    public MarketShareAppItem(MarketShareApp appMarketShareReadable, boolean includeName) {
      k_2.e(appMarketShareReadable, "appMarketShareReadable");
      this.includeName = includeName;
      this.appPackage = appMarketShareReadable.getPackageName();
      // With includeName false, appName stays null and the package name is the only identifier set
      // on the item.
      this.appName = includeName ? appMarketShareReadable.getAppName() : null;
      this.installType = appMarketShareReadable.getInstallType().getValue();
    }
  }

  private static final class MarketAppEventItem {
    @a
    @c("appPackage")
    private final String appPackage;
    @a
    @c("appState")
    private final int appState;
    @a
    @c("connectionType")
    private final int connection;
    @a
    @c("networkType")
    private final int network;

    public MarketAppEventItem(MarketAppEvent marketAppEvent) {
      k_2.e(marketAppEvent, "marketAppEvent");
      this.appPackage = marketAppEvent.getPackageName();
      // App state and connection are reduced to their getValue() integers, and the network to its
      // network type.
      this.appState = marketAppEvent.getAppState().getValue();
      this.connection = marketAppEvent.getConnection().getValue();
      this.network = marketAppEvent.getNetwork().getNetworkType();
    }
  }

  private static final class GsonInitializer extends j.a0.d.l_2<f_2> implements j.a0.c.a<f_2> {

    public static final GsonInitializer INSTANCE = new GsonInitializer();

    GsonInitializer() {
      super(0);
    }

    @Override
    public final f_2 invoke() {
      // Built with its own builder and one d() call, not through SerializerFactory as the other
      // serializers are.
      f.g.f.g_2 builder = new f.g.f.g_2();
      builder.d();
      return builder.b();
    }
  }
}
