/*
 * Maps the network-device settings, a timeout and a ban time, with each value seeded from
 * NetworkDevicesSettings.Default so that Gson overrides only the keys present.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.NetworkDevicesSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NetworkDevicesSettingsResponse implements NetworkDevicesSettings {

    @Expose
    @SerializedName("timeout")
    private final int rawTimeout;

    /**
     * The JSON "banTime" is exposed as getDelay(). Its default also comes from Default.getDelay(),
     * so the key and the interface use different names for one value.
     */
    @Expose
    @SerializedName("banTime")
    private final long rawBanTime;

    public NetworkDevicesSettingsResponse() {
        NetworkDevicesSettings.Default aDefault = NetworkDevicesSettings.Default.INSTANCE;
        this.rawTimeout = aDefault.getTimeout();
        this.rawBanTime = aDefault.getDelay();
    }

    @Override
    public long getDelay() {
        return this.rawBanTime;
    }

    public final long getRawBanTime() {
        return this.rawBanTime;
    }

    public final int getRawTimeout() {
        return rawTimeout;
    }

    @Override
    public int getTimeout() {
        return this.rawTimeout;
    }

    @Override
    public String toJsonString() {
        return NetworkDevicesSettings.JsonHelper.toJson(this);
    }
}
