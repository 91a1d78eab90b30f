package com.zalrobex.utils.location.repository;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import j.a0.c.a;
import j.a0.d.i_2;
import j.a0.d.j_2;

final class WrappedLocationResult$location$2 extends j_2<WrappedLocation> implements a<WrappedLocation> {
  final /* synthetic */ LocationResult locationResult;

  WrappedLocationResult$location$2(LocationResult locationResult) {
    super(0);
    this.locationResult = locationResult;
  }

  /**
   * Each call wraps the location in a new WrappedLocation; nothing is cached here, so repeated
   * calls return distinct objects.
   */
  public final WrappedLocation invoke() {
    Location location = this.locationResult.d();
    i_2.d(location, "locationResult.lastLocation");
    return new WrappedLocation(location);
  }
}
