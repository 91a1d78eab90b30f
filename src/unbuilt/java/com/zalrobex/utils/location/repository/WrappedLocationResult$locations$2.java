package com.zalrobex.utils.location.repository;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import j.a0.c.a;
import j.a0.d.i_2;
import j.a0.d.j_2;
import j.v.h_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class WrappedLocationResult$locations$2 extends j_2<List<? extends WrappedLocation>> implements a<List<? extends WrappedLocation>> {
  final /* synthetic */ LocationResult locationResult;

  WrappedLocationResult$locations$2(LocationResult locationResult) {
    super(0);
    this.locationResult = locationResult;
  }

  /**
   * Builds a new list on every call, one WrappedLocation per entry in source order; an empty
   * source gives an empty list.
   */
  public final List<WrappedLocation> invoke() {
    Iterable locations = this.locationResult.e();
    i_2.d(locations, "locationResult.locations");
    Collection destination = new ArrayList(h_2.m(locations, 10));
    Iterator it = locations.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      Object item = it.next();
      // The raw Iterable is cast per element, so a non-Location entry throws ClassCastException
      // here.
      Location location = (Location) item;
      i_2.d(location, "it");
      destination.add(new WrappedLocation(location));
    }
    return (List) destination;
  }
}
