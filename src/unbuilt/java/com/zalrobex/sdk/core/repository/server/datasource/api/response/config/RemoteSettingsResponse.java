/*
 * Holds two timing values from the server config: the cell identity sampling time and the delay
 * read from the key minSendTime. There is no constructor and the fields are not final, so an
 * absent key leaves 0.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.RemoteSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemoteSettingsResponse implements RemoteSettings {

    @Expose
    @SerializedName("cellIdentitySampleTime")
    private long cellIdentitySampleTime;

    @Expose
    @SerializedName("minSendTime")
    private long remoteSettingsDelay;

    @Override
    public long getCellIdentitySampleTime() {
        return this.cellIdentitySampleTime;
    }

    @Override
    public long getRemoteSettingsDelay() {
        return this.remoteSettingsDelay;
    }
}
