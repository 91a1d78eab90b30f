/*
 * Holds two flags from the server config: whether syncing may use mobile data and whether
 * streaming may trigger login.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.FirehoseSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FirehoseSettingsResponse implements FirehoseSettings {

    @Expose
    @SerializedName("mobileSync")
    private final boolean mobileSync;

    @Expose
    @SerializedName("loginTrigger")
    private final boolean firehoseLoginTrigger;

    public FirehoseSettingsResponse() {
        // Both flags default to true, so a response that omits either key leaves that capability
        // on.
        this.mobileSync = true;
        this.firehoseLoginTrigger = true;
    }

    @Override
    public boolean canStreamTriggerLogin() {
        return this.firehoseLoginTrigger;
    }

    @Override
    public boolean canSyncToFirehoseWithMobileData() {
        return this.mobileSync;
    }

}
