/*
 * Adapts the location client returned by i_2.a to the ApiLocationClient contract for
 * LocationResult values, and tags every location it hands out with "gms". requestLocationUpdates
 * stores the caller's listener in callback and registers the one shared locationCallback. That
 * object passes availability changes and non-null results to whatever listener callback holds when
 * an event arrives, and removeLocationUpdates clears it. Reads of the last location and of
 * availability come as worker-thread calls, and the last location also comes in a callback form.
 */
package com.zalrobex.utils.location.repository.datasource

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.WorkerThread
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings.LocationPriority
import com.zalrobex.utils.location.repository.WrappedLocation
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.f_2
import com.google.android.gms.location.g_2
import com.google.android.gms.location.i_2

class GoogleApiLocationClient(context: Context): ApiLocationClient<LocationResult> {

    companion object {
        private const val CLIENT = "gms"
    }

    /**
     * This is the only listener slot. A later requestLocationUpdates replaces the earlier
     * listener, and once removeLocationUpdates sets it to null, the safe calls below drop every
     * incoming event.
     */
    private var callback: ApiLocationCallback<LocationResult>? = null

    /**
     * Created on first use from the constructor's context, then reused for every request, removal
     * and query.
     */
    private val client: f_2 by lazy {
        i_2.a(context)
    }

    /**
     * A single lazy instance is registered and removed, so removeLocationUpdates unregisters the
     * same object that requestLocationUpdates registered.
     */
    private val locationCallback: g_2 by lazy {
        object : g_2() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                locationAvailability ?: return
                callback?.onLocationAvailabilityChange(locationAvailability.e())
            }

            override fun onLocationResult(locationResult: LocationResult?) {
                locationResult ?: return

                callback?.onLocationResult(locationResult)
            }

        }
    }

    @SuppressLint("MissingPermission")
    @Suppress("deprecation")
    override fun requestLocationUpdates(weplanLocationSettings: WeplanLocationSettings, locationCallBack: ApiLocationCallback<LocationResult>) {
        callback = locationCallBack
        client.p(weplanLocationSettings.toLocationRequest(), locationCallback, null)
    }

    /**
     * The argument is not compared with the stored listener, so whichever listener is current is
     * cleared before the shared locationCallback is unregistered.
     */
    override fun removeLocationUpdates(locationCallBack: ApiLocationCallback<LocationResult>) {
        callback = null
        client.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    @WorkerThread
    override fun getLastLocation(): WeplanLocation? {
        // A null from l_2.a gives null; any other location is wrapped with the "gms" tag.
        return f.g.b.b.f.l_2.a(client.m())?.let { WrappedLocation(it, CLIENT) }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: WeplanLocationCallback) {
        doAsync {
            // The callback is notified even when no location is known
            val location = f.g.b.b.f.l_2.a(client.m())?.let { WrappedLocation(it, CLIENT) }
            uiThread {
                callback.onLatestLocationAvailable(location)
            }
        }
    }

    @SuppressLint("MissingPermission")
    @WorkerThread
    override fun isLocationAvailable(): Boolean {
        // Waits for the availability task, as getLastLocation does. A null result counts as
        // unavailable.
        return f.g.b.b.f.l_2.a(client.n())?.e() ?: false
    }

    /**
     * Builds a fresh LocationRequest on each call. The priority is first mapped by
     * parseLocationRequestPriority, and the other settings fields are handed over unchanged.
     */
    private fun WeplanLocationSettings.toLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            p(parseLocationRequestPriority(priority))
            m(intervalInMillis)
            n(maxWaitTime)
            h(minIntervalInMillis)
            o(maxEvents)
            f(maxWaitTime)
        }
    }

    override fun getClientTag(): String = CLIENT

    /**
     * The when covers all four LocationPriority values with no else branch, so a new enum value
     * stops this from compiling until it is mapped. For example, HighAccuracy becomes
     * PRIORITY_HIGH_ACCURACY.
     */
    private fun parseLocationRequestPriority(priority: WeplanLocationSettings.LocationPriority): Int {
        return when (priority) {
            LocationPriority.NoPower -> LocationRequest.PRIORITY_NO_POWER
            LocationPriority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationPriority.LowPower -> LocationRequest.PRIORITY_LOW_POWER
            LocationPriority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    override fun wrap(result: LocationResult, weplanLocationSettings: WeplanLocationSettings): WeplanLocationResultReadable {
        return WrappedGoogleLocationResult(result, weplanLocationSettings)
    }

    /**
     * Each WrappedLocation is built on first read and then cached, so repeated getLastLocation or
     * getLocationList calls return the same objects.
     */
    private class WrappedGoogleLocationResult(
        locationResult: LocationResult,
        private val settings: WeplanLocationSettings
    ): WeplanLocationResultReadable {

        private val location: WeplanLocation by lazy {
            WrappedLocation(locationResult.d(), CLIENT)
        }

        private val locations: List<WeplanLocation> by lazy {
            locationResult.e().map { WrappedLocation(it, CLIENT) }
        }

        override fun getLastLocation(): WeplanLocation {
            return location
        }

        override fun getLocationList(): List<WeplanLocation> {
            return locations
        }

        override fun getSettings(): WeplanLocationSettings {
            return settings
        }
    }
}
