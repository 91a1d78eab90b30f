/*
 * Holds the Wi-Fi provider settings that Gson fills from a server config response. The no-argument
 * constructor first copies every value from WifiProviderSettings.Default, and Gson then overwrites
 * only the keys present in the JSON, so each missing key keeps its default. The date is kept as
 * epoch millis and turned into a WeplanDate only when it is read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.WifiProviderSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WifiProviderSettingsResponse implements WifiProviderSettings {

    @Expose
    @SerializedName("ssidInfoEnabled")
    private final boolean ssidInfoEnabled;

    @Expose
    @SerializedName("serviceList")
    private final List<String> serviceList;

    @Expose
    @SerializedName("databaseUpdateMillis")
    private final long databaseUpdateMillis;

    public WifiProviderSettingsResponse() {
        WifiProviderSettings.Default aDefault = WifiProviderSettings.Default.INSTANCE;
        this.ssidInfoEnabled = aDefault.isSsidInfoEnabled();
        this.serviceList = aDefault.getIpProviderUrlList();
        this.databaseUpdateMillis = aDefault.getRemoteDatabaseDate().getMillis();
    }

    @Override
    public boolean canUseWifiIdentityInfo() {
        // The decision is left to the shared interface helper, which is given this object, so the
        // rule is defined there rather than here.
        return WifiProviderSettings.Helper.canUseWifiIdentityInfo(this);
    }

    @Override
    public boolean isSsidInfoEnabled() {
        return this.ssidInfoEnabled;
    }

    @Override
    public List<String> getIpProviderUrlList() {
        return serviceList;
    }

    @Override
    public WeplanDate getRemoteDatabaseDate() {
        // Each call builds a new WeplanDate from the stored millis, so callers never share one
        // instance.
        return new WeplanDate(Long.valueOf(this.databaseUpdateMillis), null, 2, null);
    }
}
