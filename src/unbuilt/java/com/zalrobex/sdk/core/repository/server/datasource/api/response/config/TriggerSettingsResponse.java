/*
 * Holds two trigger flags from the server config: bad accuracy and Wi-Fi scan. There is no
 * constructor and the fields are not final, so an absent key leaves false. Each flag has a plain
 * getter and an interface getter that read the same field.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.TriggerSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TriggerSettingsResponse implements TriggerSettings {

    @Expose
    @SerializedName("badAccuracy")
    private boolean badAccuracy;

    @Expose
    @SerializedName("scanWifi")
    private boolean scanWifi;

    public final boolean getBadAccuracy() {
        return this.badAccuracy;
    }

    public final boolean getScanWifi() {
        return this.scanWifi;
    }

    @Override
    public boolean isBadAccuracyTriggerAvailable() {
        return this.badAccuracy;
    }

    @Override
    public boolean isScanWifiTriggerAvailable() {
        return this.scanWifi;
    }
}
