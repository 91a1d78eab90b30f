package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.CarrierCell;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.CellSignal;
import com.zalrobex.weplansdk.LocationCell;
import com.zalrobex.weplansdk.SecondaryCell;
import com.zalrobex.weplansdk.SerializerFactory;

import f.g.f.f_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;
import f.g.f.s;

import j.g_2;
import j.h_2;

import java.lang.reflect.Type;
import java.util.Collection;

public final class LocationCellSyncableSerializer implements s<LocationCell> {
  public static final Companion Companion = new Companion(null);
  /**
   * 8191 is 2^13 - 1, setting bits 0 to 12. This is the widest mask among these serializers.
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
      null,
      null,
      null,
      false,
      false,
      false,
      8191,
      null);
  private static final g_2<f_2> gsonLazy = h_2.a(GsonInitializer.INSTANCE);

  public static final g_2 getGsonLazy() {
    return gsonLazy;
  }

  @Override // f.g.f.s
  public l_2 serialize(LocationCell src, Type typeOfSrc, r context) {
    if (src == null) {
      return null;
    }
    o jsonObject = (o) datableSerializer.serialize(src, typeOfSrc, context);
    if (jsonObject == null) {
      return null;
    }
    // verifiedCell is always written, ahead of the optional cell fields.
    jsonObject.z("verifiedCell", src.isVerified());
    CarrierCell<CellIdentity, CellSignal> latestCarrierCell = src.getLatestCarrierCell();
    // The latest carrier cell is serialized as a CarrierCell, not converted through
    // CellDataFactory, and the key appears only when one exists.
    if (latestCarrierCell != null) {
      jsonObject.y("latestCarrierCellData", Companion.getGson(Companion).A(latestCarrierCell, CarrierCell.class));
    }
    Collection<? extends SecondaryCell> secondaryCells = src.getSecondaryCells();
    // An empty secondary-cell collection omits the key entirely.
    if (!secondaryCells.isEmpty()) {
      jsonObject.y("secondaryCells", Companion.getGson(Companion).A(secondaryCells, SecondaryCell.Companion.getListType().getType()));
    }
    return jsonObject;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(j.a0.d.g_2 marker) {
      this();
    }

    private final f_2 gson() {
      return (f_2) LocationCellSyncableSerializer.getGsonLazy().getValue();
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
      // Registers CarrierCell and SecondaryCell, the two types this class passes to the shared
      // instance.
      return SerializerFactory.Companion.create(j.v.h_2.g(CarrierCell.class, SecondaryCell.class));
    }
  }
}
