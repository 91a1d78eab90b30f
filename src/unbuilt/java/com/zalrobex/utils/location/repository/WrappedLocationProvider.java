/*
 * Wraps one Location taken from the held LocationResult in a WrappedLocation, as a no-argument
 * Kotlin function that builds a fresh wrapper on each invoke.
 */
package com.zalrobex.utils.location.repository;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WrappedLocationProvider extends Lambda<WrappedLocation> implements Function0<WrappedLocation> {
  final LocationResult locationResult;

  WrappedLocationProvider(LocationResult locationResult) {
    super(0);
    this.locationResult = locationResult;
  }

  public final WrappedLocation invoke() {
    Location location = this.locationResult.d();
    // If the Location is null, this check throws, so invoke never wraps null.
    Intrinsics.checkNotNullExpressionValue(location, "locationResult.lastLocation");
    return new WrappedLocation(location);
  }
}
