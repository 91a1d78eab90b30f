/*
 * Maps the Wi-Fi scan settings: entry limit, ban time, forced-scan ban time and RSSI floor. The
 * constructor sets literal defaults, 5, 600000, 600000 and -65, which Gson overrides key by key.
 * Each interface getter and its raw getter return the same field.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.ScanWifiSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ScanWifiSettingsResponse implements ScanWifiSettings {

    /**
     * This reuses the "maxWifi" key name from LocationGroupSettingsResponse, but it is a separate
     * object and value. Here it is exposed as getLimit().
     */
    @Expose
    @SerializedName("maxWifi")
    private final int rawLimit;

    @Expose
    @SerializedName("banTime")
    private final long rawBanTime;

    /**
     * The forced-scan ban time is stored separately from "banTime", so the two can differ even
     * though both default to 600000.
     */
    @Expose
    @SerializedName("forceScanBanTime")
    private final long rawForceScanBanTime;

    @Expose
    @SerializedName("minWifiRssi")
    private final int rawMinWifiRssi;

    public ScanWifiSettingsResponse() {
        this.rawLimit = 5;
        this.rawBanTime = 600000L;
        this.rawForceScanBanTime = 600000L;
        this.rawMinWifiRssi = -65;
    }

    @Override
    public long getBanTimeInMillis() {
        return this.rawBanTime;
    }

    @Override
    public long getForceScanWifiBanTimeInMillis() {
        return this.rawForceScanBanTime;
    }

    @Override
    public int getLimit() {
        return this.rawLimit;
    }

    @Override
    public int getMinRssi() {
        return this.rawMinWifiRssi;
    }

    public final long getRawBanTime() {
        return this.rawBanTime;
    }

    public final long getRawForceScanBanTime() {
        return this.rawForceScanBanTime;
    }

    public final int getRawLimit() {
        return this.rawLimit;
    }

    public final int getRawMinWifiRssi() {
        return this.rawMinWifiRssi;
    }
}
