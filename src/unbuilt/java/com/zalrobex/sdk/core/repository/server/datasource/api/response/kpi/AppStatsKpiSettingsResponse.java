/*
 * Holds the app-statistics limits (fine-grain flag and day, week and month retention counts) that
 * Gson maps from the server config. The constructor copies AppStatsKpiSettings.Default, so each
 * key the server omits falls back on its own, and every getter returns its stored field unchanged.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.AppStatsKpiSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppStatsKpiSettingsResponse implements AppStatsKpiSettings {

    @Expose
    @SerializedName("fineGrain")
    private final boolean fineGrain;

    @Expose
    @SerializedName("dataMaxDays")
    private final int dataMaxDays;

    @Expose
    @SerializedName("usageMaxDays")
    private final int usageMaxDays;

    @Expose
    @SerializedName("usageMaxWeeks")
    private final int usageMaxWeeks;

    @Expose
    @SerializedName("usageMaxMonths")
    private final int usageMaxMonths;

    /**
     * Every field is seeded here because Gson calls this constructor before setting fields.
     * Without it, an absent "usageMaxWeeks" would read 0 instead of the default.
     */
    public AppStatsKpiSettingsResponse() {
        AppStatsKpiSettings.Default aDefault = AppStatsKpiSettings.Default.INSTANCE;
        this.fineGrain = aDefault.shouldGetFineGrainData();
        this.dataMaxDays = aDefault.getDataMaxDays();
        this.usageMaxDays = aDefault.getUsageMaxDays();
        this.usageMaxWeeks = aDefault.getUsageMaxWeeks();
        this.usageMaxMonths = aDefault.getUsageMaxMonths();
    }

    @Override
    public int getDataMaxDays() {
        return this.dataMaxDays;
    }

    @Override
    public int getUsageMaxDays() {
        return this.usageMaxDays;
    }

    @Override
    public int getUsageMaxMonths() {
        return this.usageMaxMonths;
    }

    @Override
    public int getUsageMaxWeeks() {
        return this.usageMaxWeeks;
    }

    @Override
    public boolean shouldGetFineGrainData() {
        return this.fineGrain;
    }
}
