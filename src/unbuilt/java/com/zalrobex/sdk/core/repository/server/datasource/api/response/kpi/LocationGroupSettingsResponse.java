/*
 * Maps the thresholds for grouping locations together with Wi-Fi scans: distance, accuracy, RSSI
 * floor, Wi-Fi count and two scan timings. Unlike most sibling responses, the defaults are literal
 * constants in the constructor rather than a Default object. Gson overrides them key by key.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.LocationGroupSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocationGroupSettingsResponse implements LocationGroupSettings {

    @Expose
    @SerializedName("maxDistance")
    private final int maxDistance;

    /**
     * The JSON key "maxAccuracy" is read back by both getMaxAccuracy() and getRawAccuracy().
     */
    @Expose
    @SerializedName("maxAccuracy")
    private final int rawAccuracy;

    @Expose
    @SerializedName("minWifiRssi")
    private final int rawMinWifiRssi;

    /**
     * The JSON key "maxWifi" is read back by both getWifiLimit() and getRawWifi().
     */
    @Expose
    @SerializedName("maxWifi")
    private final int rawWifi;

    @Expose
    @SerializedName("minTimeTriggerWifiScan")
    private final long rawMinTimeTriggerWifiScan;

    @Expose
    @SerializedName("maxTimeGroupByWifiScan")
    private final long rawMaxTimeGroupByWifiScan;

    /**
     * Literal defaults that apply when a key is missing: distance 20, accuracy 100, RSSI -65, 5
     * Wi-Fi entries, then 180000 and 30000 for the two scan timings. Changing a value here changes
     * what a client gets whenever the server leaves that key out.
     */
    public LocationGroupSettingsResponse() {
        this.maxDistance = 20;
        this.rawAccuracy = 100;
        this.rawMinWifiRssi = -65;
        this.rawWifi = 5;
        this.rawMinTimeTriggerWifiScan = 180000L;
        this.rawMaxTimeGroupByWifiScan = 30000L;
    }

    /**
     * getGroupDistanceLimit() and getMaxDistance() both return the "maxDistance" field.
     */
    @Override
    public int getGroupDistanceLimit() {
        return this.maxDistance;
    }

    @Override
    public int getMaxAccuracy() {
        return this.rawAccuracy;
    }

    public final int getMaxDistance() {
        return this.maxDistance;
    }

    @Override
    public long getMaxTimeToGroupByWifiScan() {
        return this.rawMaxTimeGroupByWifiScan;
    }

    @Override
    public long getMinTimeTriggerWifiScan() {
        return this.rawMinTimeTriggerWifiScan;
    }

    @Override
    public int getMinWifiRssi() {
        return this.rawMinWifiRssi;
    }

    public final int getRawAccuracy() {
        return this.rawAccuracy;
    }

    public final long getRawMaxTimeGroupByWifiScan() {
        return this.rawMaxTimeGroupByWifiScan;
    }

    public final long getRawMinTimeTriggerWifiScan() {
        return this.rawMinTimeTriggerWifiScan;
    }

    public final int getRawMinWifiRssi() {
        return this.rawMinWifiRssi;
    }

    public final int getRawWifi() {
        return this.rawWifi;
    }

    @Override
    public int getWifiLimit() {
        return this.rawWifi;
    }
}
