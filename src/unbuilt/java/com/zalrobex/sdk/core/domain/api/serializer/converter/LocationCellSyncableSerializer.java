/*
 * Serializes a LocationCell by extending the base object from a shared
 * EventualDatableKpiSerializer with a verified flag, the latest carrier cell and any secondary
 * cells. Nested values are written through one static Gson that SerializerFactory builds lazily
 * for CarrierCell and SecondaryCell on first use.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter;

import com.zalrobex.weplansdk.CarrierCell;
import com.zalrobex.weplansdk.CellIdentity;
import com.zalrobex.weplansdk.CellSignal;
import com.zalrobex.weplansdk.LocationCell;
import com.zalrobex.weplansdk.SecondaryCell;
import com.zalrobex.weplansdk.SerializerFactory;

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
import java.util.Collection;

public final class LocationCellSyncableSerializer implements JsonSerializer<LocationCell> {
  public static final Companion Companion = new Companion(null);
  /**
   * Shared by all instances and calls; only the object it returns is modified below.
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
  private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);

  public static final Lazy getGsonLazy() {
    return gsonLazy;
  }

  @Override
  public JsonElement serialize(LocationCell src, Type typeOfSrc, JsonSerializationContext context) {
    if (src == null) {
      return null;
    }
    JsonObject jsonObject = (JsonObject) datableSerializer.serialize(src, typeOfSrc, context);
    if (jsonObject == null) {
      return null;
    }
    // The verified flag is written whenever a base object exists, even when the optional parts
    // below are absent.
    jsonObject.addProperty("verifiedCell", src.isVerified());
    CarrierCell<CellIdentity, CellSignal> latestCarrierCell = src.getLatestCarrierCell();
    if (latestCarrierCell != null) {
      // Unlike the cell-data path in the other serializers here, the raw CarrierCell is serialized
      // directly rather than converted through CellDataFactory.
      jsonObject.add("latestCarrierCellData", Companion.getGson(Companion).toJsonTree(latestCarrierCell, CarrierCell.class));
    }
    Collection<? extends SecondaryCell> secondaryCells = src.getSecondaryCells();
    // No key is written for an empty collection; the list type from SecondaryCell keeps the
    // element type available to Gson.
    if (!secondaryCells.isEmpty()) {
      jsonObject.add("secondaryCells", Companion.getGson(Companion).toJsonTree(secondaryCells, SecondaryCell.Companion.getListType().getType()));
    }
    return jsonObject;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Each call reads the lazy value, which is computed once and then returned on every later
     * call.
     */
    private final Gson gson() {
      return (Gson) LocationCellSyncableSerializer.getGsonLazy().getValue();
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
      // Registers the two nested types this serializer hands to the Gson.
      return SerializerFactory.Companion.create(CollectionsKt.listOf(CarrierCell.class, SecondaryCell.class));
    }
  }
}
