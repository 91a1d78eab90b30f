/*
 * Turns the Location items held by a LocationResult into a list of WrappedLocation objects, one
 * per item and in iteration order. It is a no-argument Kotlin function, so the work runs again
 * each time invoke is called.
 */
package com.zalrobex.utils.location.repository;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class WrappedLocationListProvider extends Lambda<List<? extends WrappedLocation>> implements Function0<List<? extends WrappedLocation>> {
  final LocationResult locationResult;

  WrappedLocationListProvider(LocationResult locationResult) {
    super(0);
    this.locationResult = locationResult;
  }

  public final List<WrappedLocation> invoke() {
    Iterable locations = this.locationResult.e();
    Intrinsics.checkNotNullExpressionValue(locations, "locationResult.locations");
    // Sets the list's starting capacity to the iterable's size when it is a Collection, otherwise
    // to 10; the list still starts empty.
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(locations, 10));
    Iterator it = locations.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      Object item = it.next();
      Location location = (Location) item;
      // A null element makes this check throw, so the returned list never holds a wrapper around
      // null.
      Intrinsics.checkNotNullExpressionValue(location, "it");
      destination.add(new WrappedLocation(location));
    }
    return (List) destination;
  }
}
