/*
 * Maps the location-cell settings: minimum accuracy, maximum location age, geohash level and cell
 * ban time. The constructor seeds each field from LocationCellSettings.Default so that Gson
 * overrides only the keys it finds. Each value is exposed twice, through an interface getter and
 * through a raw getter that return the same field.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.LocationCellSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocationCellSettingsResponse implements LocationCellSettings {

    @Expose
    @SerializedName("locationMinAccuracy")
    private final int rawLocationMinAccuracy;

    /**
     * The value is stored as an int of milliseconds, so it cannot exceed Integer.MAX_VALUE, about
     * 24.8 days.
     */
    @Expose
    @SerializedName("locationMaxElapsedTime")
    private final int rawLocationMaxElapsedTime;

    @Expose
    @SerializedName("locationGeohashLevel")
    private final int rawGeohashLevel;

    /**
     * This is the only long field here. The interface passes it through as getCellBanTime().
     */
    @Expose
    @SerializedName("cellBanTime")
    private final long rawCellBanTime;

    public LocationCellSettingsResponse() {
        LocationCellSettings.Default aDefault = LocationCellSettings.Default.INSTANCE;
        this.rawLocationMinAccuracy = aDefault.getLocationMinAccuracy();
        this.rawLocationMaxElapsedTime = aDefault.getLocationMaxTimeElapsedMillis();
        this.rawGeohashLevel = aDefault.getLocationGeohashLevel();
        this.rawCellBanTime = aDefault.getCellBanTime();
    }

    @Override
    public long getCellBanTime() {
        return this.rawCellBanTime;
    }

    @Override
    public int getLocationGeohashLevel() {
        return this.rawGeohashLevel;
    }

    @Override
    public int getLocationMaxTimeElapsedMillis() {
        return this.rawLocationMaxElapsedTime;
    }

    @Override
    public int getLocationMinAccuracy() {
        return this.rawLocationMinAccuracy;
    }

    public final long getRawCellBanTime() {
        return this.rawCellBanTime;
    }

    public final int getRawGeohashLevel() {
        return this.rawGeohashLevel;
    }

    public final int getRawLocationMaxElapsedTime() {
        return this.rawLocationMaxElapsedTime;
    }

    public final int getRawLocationMinAccuracy() {
        return this.rawLocationMinAccuracy;
    }

    @Override
    public String toJsonString() {
        // JSON output comes from the interface's JsonHelper, not from Gson annotations on this
        // class.
        return LocationCellSettings.JsonHelper.toJson(this);
    }
}
