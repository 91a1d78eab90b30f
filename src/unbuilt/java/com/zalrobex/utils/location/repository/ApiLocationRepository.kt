/*
 * Adapts a generic location client to WeplanLocationRepository, with permission checks delegated
 * to the given checker. Read calls return null, false or a null callback result when permission is
 * missing. Result listeners share one callback registered with the client. Updates are requested
 * when the list goes from empty to one listener and removed when it empties. Settings are loaded
 * once from the data source and cached. updateSettings writes through to the data source and
 * restarts running updates.
 */
package com.zalrobex.utils.location.repository

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.datasource.ApiLocationCallback
import com.zalrobex.utils.location.repository.datasource.ApiLocationClient
import com.zalrobex.utils.location.repository.datasource.ClientPermissionChecker
import com.zalrobex.utils.location.repository.datasource.LocationSettingsDataSource
import com.zalrobex.utils.logger.Logger

internal class ApiLocationRepository<T>(
    permissionChecker: ClientPermissionChecker,
    private val client: ApiLocationClient<T>,
    private val locationSettingsDataSource: LocationSettingsDataSource<WeplanLocationSettings>
) : WeplanLocationRepository, ClientPermissionChecker by permissionChecker {

    /**
     * The list size drives the client: a change from 0 to 1 starts updates, and reaching 0 stops
     * them. Adding the same listener twice stores it twice, but starts no second request.
     */
    private val listeners by lazy { arrayListOf<WeplanLocationResultListener>() }
    private var cachedSettings: WeplanLocationSettings? = null

    /**
     * A single instance is passed to both requestLocationUpdates and removeLocationUpdates, so
     * removal targets the registered callback. Each result is wrapped once with the current
     * settings and the same wrapped object goes to every listener.
     */
    private val locationCallback by lazy {
        object : ApiLocationCallback<T> {
            override fun onLocationResult(locationResult: T) {
                val wrap = client.wrap(locationResult, getCurrentSettings())
                listeners.forEach { it.onLocationResult(wrap) }
            }

            override fun onLocationAvailabilityChange(isLocationAvailable: Boolean) {
                listeners.forEach { it.onLocationAvailabilityChange(isLocationAvailable) }
            }
        }
    }

    override fun addLocationListener(listener: WeplanLocationResultListener) {
        // Without permission the listener is dropped without notice, so it never receives results
        // even if permission is granted later.
        if (hasLocationPermission()) {
            listeners.add(listener)

            if (listeners.size == 1) {
                // Settings are read in the background and the request is then issued on the UI
                // thread.
                doAsync {
                    val currentSettings = getCurrentSettings()
                    Logger.tag("ProfiledLocation").info("Requesting Location updates (first)")
                    uiThread { client.requestLocationUpdates(currentSettings, locationCallback) }
                }
            }

        }
    }

    override fun getClientTag(): String {
        return client.getClientTag()
    }

    /**
     * Synchronized so that concurrent first calls load from the data source once. Later calls
     * return the cache until updateSettings replaces it.
     */
    @Synchronized
    override fun getCurrentSettings(): WeplanLocationSettings =
        cachedSettings
            ?: locationSettingsDataSource.get().apply {
                cachedSettings = this
            }


    override fun getLastLocation(): WeplanLocation? {
        return if (hasLocationPermission()) {
            client.getLastLocation()
        } else {
            null
        }
    }

    override fun getLastLocation(callback: WeplanLocationCallback) {
        if (hasLocationPermission()) {
            client.getLastLocation(callback)
        } else {
            callback.onLatestLocationAvailable(null)
        }
    }

    override fun isLocationAvailable(): Boolean {
        return if (hasLocationPermission()) {
            client.isLocationAvailable()
        } else {
            false
        }
    }

    override fun removeListener(listener: WeplanLocationResultListener) {
        listeners.remove(listener)
        // This also runs when the listener was never registered but the list is empty, which calls
        // removeLocationUpdates again.
        if (listeners.isEmpty()) {
            client.removeLocationUpdates(locationCallback)
        }
    }

    override fun transferTo(locationRepository: WeplanLocationRepository) {
        // Each listener is re-added to the other repository, which applies its own permission
        // check. With no listener left here, client updates stop.
        listeners.forEach {
            locationRepository.addLocationListener(it)
        }
        listeners.clear()
        client.removeLocationUpdates(locationCallback)
    }

    override fun updateSettings(settings: WeplanLocationSettings) {
        // The data source is written before the cache, so getCurrentSettings on the background
        // path below sees the new value.
        locationSettingsDataSource.update(settings)
        cachedSettings = settings

        if (hasLocationPermission() && listeners.isNotEmpty()) {
            // Running updates are stopped and requested again so the new settings take effect;
            // with no listener, the first addLocationListener starts them with these settings.
            client.removeLocationUpdates(locationCallback)
            Logger.tag("ProfiledLocation").info("Requesting Location updates (settings)")
            Logger.tag("ProfiledLocation").info("Setting $settings")
            // The callback is re-registered through the same background-then-UI-thread path used
            // by addLocationListener.
            doAsync {
                uiThread { client.requestLocationUpdates(getCurrentSettings(), locationCallback) }
            }
        }

        Logger.info("Updating LocationSettings to: ${settings.toJsonString()}")
    }

}
