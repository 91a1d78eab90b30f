/*
 * Adapts the HMS FusedLocationProviderClient to the ApiLocationClient contract for HMS
 * LocationResult values, and tags every location with "hms". requestLocationUpdates stores the
 * caller's listener in callback and registers the one shared locationCallback, which passes
 * availability flags and non-null results to whatever listener is stored when an event arrives.
 * removeLocationUpdates clears that listener and unregisters the same object. The last location
 * and availability are read by blocking on HMS tasks with Tasks.await, either directly on a worker
 * thread or inside doAsync, with the answer handed on in a uiThread block.
 */
package com.zalrobex.utils.location.repository.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.annotation.WorkerThread
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings.LocationPriority
import com.zalrobex.utils.location.repository.WrappedLocation
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices

class HuaweiApiLocationClient(context: Context): ApiLocationClient<LocationResult> {

    companion object {
        private const val CLIENT = "hms"
    }

    /**
     * This single listener slot is shared with locationCallback, so a second
     * requestLocationUpdates replaces the first listener instead of adding one.
     */
    private var callback: ApiLocationCallback<LocationResult>? = null

    /**
     * Created from the constructor's context on first use and reused afterwards.
     */
    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Lazy and kept for the object's lifetime, so the instance unregistered in
     * removeLocationUpdates is the one that was registered.
     */
    private val locationCallback: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                if (locationAvailability != null)
                    callback?.onLocationAvailabilityChange(locationAvailability.isLocationAvailable)
            }

            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult != null)
                    callback?.onLocationResult(locationResult)
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Suppress("deprecation")
    override fun requestLocationUpdates(weplanLocationSettings: WeplanLocationSettings, locationCallBack: ApiLocationCallback<LocationResult>) {
        callback = locationCallBack
        // Looper.myLooper() returns the calling thread's looper, or null when that thread has
        // none, and it is passed as the looper for update delivery.
        client.requestLocationUpdates(weplanLocationSettings.toLocationRequest(), locationCallback, Looper.myLooper())
    }

    /**
     * The argument is not compared with the stored listener; whichever listener is current is
     * cleared, so any events that still arrive are dropped.
     */
    override fun removeLocationUpdates(locationCallBack: ApiLocationCallback<LocationResult>) {
        callback = null
        client.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    @WorkerThread
    override fun getLastLocation(): WeplanLocation? {
        // Tasks.await blocks until the lastLocation task ends, hence @WorkerThread. A null
        // location gives null, and an exception from the task is not caught here.
        return Tasks.await(client.lastLocation)?.let { WrappedLocation(it, CLIENT) }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: WeplanLocationCallback) {
        doAsync {
            // The callback is notified even when no location is known
            val location = Tasks.await(client.lastLocation)?.let { WrappedLocation(it, CLIENT) }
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
        return Tasks.await(client.locationAvailability)?.isLocationAvailable ?: false
    }

    /**
     * Copies the settings into a new LocationRequest on each call. The this@toLocationRequest
     * labels make sure that names such as priority are read from the settings and not from the
     * LocationRequest receiver of apply.
     */
    private fun WeplanLocationSettings.toLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            setPriority(parseLocationRequestPriority(this@toLocationRequest.priority))
            setInterval(this@toLocationRequest.intervalInMillis)
            setMaxWaitTime(this@toLocationRequest.maxWaitTime)
            setFastestInterval(this@toLocationRequest.minIntervalInMillis)
            setNumUpdates(this@toLocationRequest.maxEvents)
            setExpirationDuration(this@toLocationRequest.maxWaitTime)
        }
    }

    override fun getClientTag(): String = CLIENT

    /**
     * The when is exhaustive over the four LocationPriority values with no else branch, so adding
     * a value breaks compilation until it is mapped. For example, LowPower maps to
     * PRIORITY_LOW_POWER.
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
        return WrappedHuaweiLocationResult(result, weplanLocationSettings)
    }

    /**
     * Wraps lazily and caches: a result holding three locations yields, on the first
     * getLocationList call, three WrappedLocation objects tagged "hms" in the same order, and
     * later calls return that same list.
     */
    private class WrappedHuaweiLocationResult(
        locationResult: LocationResult,
        private val settings: WeplanLocationSettings
    ): WeplanLocationResultReadable {

        private val location: WeplanLocation by lazy {
            WrappedLocation(locationResult.lastLocation, CLIENT)
        }

        private val locations: List<WeplanLocation> by lazy {
            locationResult.locations.map { WrappedLocation(it, CLIENT) }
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
