/*
 * Carries the temporal id settings from the server config: whether real account info is enabled
 * and how many days the id is valid. Both are seeded from Default.DEFAULT, so absent JSON keys
 * keep those values.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.TemporalIdSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TemporalIdSettingsResponse implements TemporalIdSettings {

    @Expose
    @SerializedName("realAccountInfoEnabled")
    private final boolean realAccountInfoEnabled;

    @Expose
    @SerializedName("validDays")
    private final int validDays;

    public TemporalIdSettingsResponse() {
        this.realAccountInfoEnabled = Default.DEFAULT.isRealAccountInfoEnabled();
        this.validDays = Default.DEFAULT.getValidDays();
    }

    @Override
    public int getValidDays() {
        return this.validDays;
    }

    @Override
    public boolean isRealAccountInfoEnabled() {
        return this.realAccountInfoEnabled;
    }
}
