/*
 * Carries the old-data cleanup settings from the server config: whether old data may be deleted
 * and how many days data stays valid. The constructor seeds both from Default.DEFAULT, so any key
 * absent from the JSON keeps that value after Gson fills in the rest.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.DataInfoSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DataInfoSettingsResponse implements DataInfoSettings {

    @Expose
    @SerializedName("deleteOld")
    private final boolean deleteOldDataEnabled;

    @Expose
    @SerializedName("validDays")
    private final int validDays;

    public DataInfoSettingsResponse() {
        this.deleteOldDataEnabled = Default.DEFAULT.canDeleteOldData();
        this.validDays = Default.DEFAULT.getDaysToConsiderDataValid();
    }

    @Override
    public boolean canDeleteOldData() {
        return this.deleteOldDataEnabled;
    }

    @Override
    public int getDaysToConsiderDataValid() {
        return this.validDays;
    }
}
