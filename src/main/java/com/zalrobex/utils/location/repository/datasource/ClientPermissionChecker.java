/*
 * Declares one query: does the client app hold location permission?
 */
package com.zalrobex.utils.location.repository.datasource;

public interface ClientPermissionChecker {
    boolean hasLocationPermission();
}
