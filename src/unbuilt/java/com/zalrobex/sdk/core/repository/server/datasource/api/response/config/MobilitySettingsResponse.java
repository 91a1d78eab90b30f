/*
 * Groups the mobility config into a sensor-window part under the key sensor and an interval part
 * under the key interval, and hands each out through its interface type.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.MobilityIntervalSettings;
import com.zalrobex.weplansdk.SensorListWindowSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MobilitySettingsResponse {

    @Expose
    @SerializedName("sensor")
    private final SensorListWindowSettingsResponse sensorListWindowSettings;

    @Expose
    @SerializedName("interval")
    private final MobilityIntervalSettingsResponse mobilityIntervalSettingsResponse;

    /**
     * Both parts start as default-filled objects, so a response that omits either key still yields
     * defaults. When a key is present, Gson builds that part through its own constructor, so
     * missing inner keys keep their defaults too.
     */
    public MobilitySettingsResponse() {
        this.sensorListWindowSettings = new SensorListWindowSettingsResponse();
        this.mobilityIntervalSettingsResponse = new MobilityIntervalSettingsResponse();
    }

    public final MobilityIntervalSettings getMobilityIntervalSettings() {
        return this.mobilityIntervalSettingsResponse;
    }

    public final SensorListWindowSettings getSensorListWindowSettings() {
        return this.sensorListWindowSettings;
    }

}
