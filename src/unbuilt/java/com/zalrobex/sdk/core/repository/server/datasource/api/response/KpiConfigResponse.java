/*
 * Receives per-KPI configuration from the server and exposes it through KpiSettings and
 * KpiCustomSettings. Gson fills fourteen nullable config fields from camelCase keys. There is no
 * constructor, so a key missing from the JSON leaves its field null, and every accessor passes
 * that null on. Each field serves two roles: a get…KpiSetting method returns it whole as a
 * KpiSetting, and a matching get…Settings method treats it as a BaseKpiConfig and casts its custom
 * part to a concrete settings response. Setters let callers replace any config after parsing.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.AppStatsKpiSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.BaseKpiConfig;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.IndoorSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.KpiConfig;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationCellSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationGroupSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.NetworkDevicesSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.PingResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ProfileThroughputSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ScanWifiSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.VideoSettingsResponse;
import com.zalrobex.weplansdk.AppStatsKpiSettings;
import com.zalrobex.weplansdk.IndoorSettings;
import com.zalrobex.weplansdk.KpiCustomSettings;
import com.zalrobex.weplansdk.KpiSetting;
import com.zalrobex.weplansdk.KpiSettingType;
import com.zalrobex.weplansdk.KpiSettings;
import com.zalrobex.weplansdk.LocationCellSettings;
import com.zalrobex.weplansdk.LocationGroupSettings;
import com.zalrobex.weplansdk.NetworkDevicesSettings;
import com.zalrobex.weplansdk.PingSettings;
import com.zalrobex.weplansdk.ProfileThroughputSettings;
import com.zalrobex.weplansdk.ScanWifiSettings;
import com.zalrobex.weplansdk.VideoSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KpiConfigResponse implements KpiSettings, KpiCustomSettings {

    /**
     * Unlike the endpoint response, keys here are camelCase and the field names carry a config
     * prefix; the battery key feeds configBattery.
     */
    @Expose
    @SerializedName("appStats")
    private KpiConfig.AppStats configAppStats;

    @Expose
    @SerializedName("video")
    private KpiConfig.Video configVideo;

    @Expose
    @SerializedName("ping")
    private KpiConfig.Ping configPing;

    @Expose
    @SerializedName("scanWifi")
    private KpiConfig.ScanWifi configScanWifi;

    @Expose
    @SerializedName("locationCell")
    private KpiConfig.LocationCell configLocationCell;

    @Expose
    @SerializedName("locationGroup")
    private KpiConfig.LocationGroup configLocationGroup;

    @Expose
    @SerializedName("networkDevices")
    private KpiConfig.NetworkDevices configNetworkDevices;

    @Expose
    @SerializedName("indoor")
    private KpiConfig.Indoor configIndoor;

    @Expose
    @SerializedName("globalThroughput")
    private KpiConfig.GlobalThroughput configGlobalThroughput;

    @Expose
    @SerializedName("appUsage")
    private KpiConfig.AppUsage configAppUsage;

    @Expose
    @SerializedName("appCellTraffic")
    private KpiConfig.AppCellTraffic configAppCellTraffic;

    @Expose
    @SerializedName("phoneCall")
    private KpiConfig.PhoneCall configPhoneCall;

    @Expose
    @SerializedName("battery")
    private KpiConfig.Battery configBattery;

    @Expose
    @SerializedName("cellData")
    private KpiConfig.CellData configCellData;


    /**
     * Builds the JSON text through the shared default in KpiSettings.DefaultImpls, passing this
     * object as the settings source, rather than through Gson here.
     */
    @Override
    public String toJsonString() {
        return KpiSettings.DefaultImpls.toJsonString(this);
    }

    /**
     * Maps a KpiSettingType to a setting through the shared default, passing this object; the
     * mapping itself lives outside this class.
     */
    @Override
    public KpiSetting getSetting(KpiSettingType settingType) {
        return KpiSettings.DefaultImpls.getSetting(this, settingType);
    }

    /**
     * No market-share field is parsed from this response, so this setting is always null.
     */
    @Override
    public KpiSetting getMarketShareKpiSettings() {
        return null;
    }

    /**
     * Returns the config object itself with no copy, so a later setConfigAppStats call is seen by
     * the next read.
     */
    @Override
    public KpiSetting getAppStatsKpiSetting() {
        return configAppStats;
    }

    /**
     * This is the pattern for all nine custom getters. A null config gives null; otherwise the
     * result of getCustomKpiConfig() is cast to the concrete response type. A null custom part
     * casts to null without error, but a custom part of any other type throws ClassCastException.
     * For example, JSON without an appStats key leaves configAppStats null, so both this method
     * and getAppStatsKpiSetting() return null.
     */
    @Override
    public AppStatsKpiSettings getAppStatsKpiSettings() {
        BaseKpiConfig baseKpiConfig = configAppStats;
        return baseKpiConfig == null ? null : (AppStatsKpiSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    @Override
    public KpiSetting getVideoKpiSetting() {
        return configVideo;
    }

    @Override
    public VideoSettings getVideoSettings() {
        BaseKpiConfig baseKpiConfig = configVideo;
        return baseKpiConfig == null ? null : (VideoSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    /**
     * In the ping pair, getPingKpiSetting returns the whole config, and getPingKpiSettings unwraps
     * it to a PingResponse, the one cast target here without a SettingsResponse suffix.
     */
    @Override
    public KpiSetting getPingKpiSetting() {
        return configPing;
    }

    @Override
    public PingSettings getPingKpiSettings() {
        BaseKpiConfig baseKpiConfig = configPing;
        return baseKpiConfig == null ? null : (PingResponse) baseKpiConfig.getCustomKpiConfig();
    }

    @Override
    public KpiSetting getScanWifiKpiSetting() {
        return configScanWifi;
    }

    @Override
    public ScanWifiSettings getScanWifiKpiSettings() {
        BaseKpiConfig baseKpiConfig = configScanWifi;
        // Uses the same two steps; whatever the ScanWifi config holds as its custom part must be a
        // ScanWifiSettingsResponse or be null.
        return baseKpiConfig == null ? null : (ScanWifiSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    @Override
    public KpiSetting getLocationCellKpiSetting() {
        return configLocationCell;
    }

    @Override
    public LocationCellSettings getLocationCellKpiSettings() {
        BaseKpiConfig baseKpiConfig = configLocationCell;
        return baseKpiConfig == null ? null : (LocationCellSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    @Override
    public KpiSetting getLocationGroupKpiSetting() {
        return configLocationGroup;
    }

    @Override
    public LocationGroupSettings getLocationGroupKpiSettings() {
        BaseKpiConfig baseKpiConfig = configLocationGroup;
        return baseKpiConfig == null ? null : (LocationGroupSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    @Override
    public KpiSetting getNetworkDevicesKpiSetting() {
        return configNetworkDevices;
    }

    @Override
    public NetworkDevicesSettings getNetworkDevicesKpiSettings() {
        BaseKpiConfig baseKpiConfig = configNetworkDevices;
        return baseKpiConfig == null ? null : (NetworkDevicesSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    @Override
    public KpiSetting getIndoorKpiSetting() {
        return configIndoor;
    }

    /**
     * For example, an indoor object whose custom part is null makes getIndoorKpiSetting return
     * non-null while this returns null, because casting null succeeds.
     */
    @Override
    public IndoorSettings getIndoorKpiSettings() {
        BaseKpiConfig baseKpiConfig = configIndoor;
        return baseKpiConfig == null ? null : (IndoorSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    /**
     * This method and getProfileThroughputSettings below both read configGlobalThroughput. The
     * first returns the whole config; the second returns only its custom part, cast to
     * ProfileThroughputSettingsResponse.
     */
    @Override
    public KpiSetting getGlobalThrouhputKpiSetting() {
        return configGlobalThroughput;
    }


    @Override
    public ProfileThroughputSettings getProfileThroughputSettings() {
        BaseKpiConfig baseKpiConfig = configGlobalThroughput;
        return baseKpiConfig == null ? null : (ProfileThroughputSettingsResponse) baseKpiConfig.getCustomKpiConfig();
    }

    /**
     * The five accessors from here to getCellDataKpiSetting have no custom counterpart in this
     * class: only the plain KpiSetting is exposed for app usage, app-cell traffic, phone call,
     * battery and cell data.
     */
    @Override
    public KpiSetting getAppUsageKpiSetting() {
        return configAppUsage;
    }

    @Override
    public KpiSetting getAppCellTrafficKpiSetting() {
        return configAppCellTraffic;
    }

    @Override
    public KpiSetting getPhoneCallKpiSetting() {
        return configPhoneCall;
    }

    @Override
    public KpiSetting getBatteryKpiSetting() {
        return configBattery;
    }

    @Override
    public KpiSetting getCellDataKpiSetting() {
        return configCellData;
    }

    /**
     * These typed getters return the same objects as the KpiSetting accessors but keep the
     * concrete KpiConfig subtype instead of widening to KpiSetting.
     */
    public final KpiConfig.AppCellTraffic getConfigAppCellTraffic() {
        return configAppCellTraffic;
    }

    public final KpiConfig.AppStats getConfigAppStats() {
        return configAppStats;
    }

    public final KpiConfig.AppUsage getConfigAppUsage() {
        return configAppUsage;
    }

    public final KpiConfig.Battery getConfigBattery() {
        return configBattery;
    }

    public final KpiConfig.CellData getConfigCellData() {
        return configCellData;
    }

    public final KpiConfig.GlobalThroughput getConfigGlobalThroughput() {
        return configGlobalThroughput;
    }

    public final KpiConfig.Indoor getConfigIndoor() {
        return configIndoor;
    }

    public final KpiConfig.LocationCell getConfigLocationCell() {
        return configLocationCell;
    }

    public final KpiConfig.LocationGroup getConfigLocationGroup() {
        return configLocationGroup;
    }

    public final KpiConfig.NetworkDevices getConfigNetworkDevices() {
        return configNetworkDevices;
    }

    public final KpiConfig.PhoneCall getConfigPhoneCall() {
        return configPhoneCall;
    }

    public final KpiConfig.Ping getConfigPing() {
        return configPing;
    }

    public final KpiConfig.ScanWifi getConfigScanWifi() {
        return configScanWifi;
    }

    public final KpiConfig.Video getConfigVideo() {
        return configVideo;
    }

    /**
     * Setters replace a config with no checks; passing null makes every accessor for that KPI
     * return null, just as a missing JSON key does.
     */
    public final void setConfigAppCellTraffic(KpiConfig.AppCellTraffic configAppCellTraffic) {
        this.configAppCellTraffic = configAppCellTraffic;
    }

    public final void setConfigAppStats(KpiConfig.AppStats configAppStats) {
        this.configAppStats = configAppStats;
    }

    public final void setConfigAppUsage(KpiConfig.AppUsage configAppUsage) {
        this.configAppUsage = configAppUsage;
    }

    public final void setConfigBattery(KpiConfig.Battery configBattery) {
        this.configBattery = configBattery;
    }

    public final void setConfigCellData(KpiConfig.CellData configCellData) {
        this.configCellData = configCellData;
    }

    public final void setConfigGlobalThroughput(KpiConfig.GlobalThroughput configGlobalThroughput) {
        this.configGlobalThroughput = configGlobalThroughput;
    }

    public final void setConfigIndoor(KpiConfig.Indoor configIndoor) {
        this.configIndoor = configIndoor;
    }

    public final void setConfigLocationCell(KpiConfig.LocationCell configLocationCell) {
        this.configLocationCell = configLocationCell;
    }

    public final void setConfigLocationGroup(KpiConfig.LocationGroup configLocationGroup) {
        this.configLocationGroup = configLocationGroup;
    }

    public final void setConfigNetworkDevices(KpiConfig.NetworkDevices configNetworkDevices) {
        this.configNetworkDevices = configNetworkDevices;
    }

    public final void setConfigPhoneCall(KpiConfig.PhoneCall configPhoneCall) {
        this.configPhoneCall = configPhoneCall;
    }

    public final void setConfigPing(KpiConfig.Ping configPing) {
        this.configPing = configPing;
    }

    public final void setConfigScanWifi(KpiConfig.ScanWifi configScanWifi) {
        this.configScanWifi = configScanWifi;
    }

    public final void setConfigVideo(KpiConfig.Video configVideo) {
        this.configVideo = configVideo;
    }
}
