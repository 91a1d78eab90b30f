/*
 * Maps the ping settings: a URL list, a packet count, an interval, a ban time and a save flag. It
 * stores raw millisecond ints and converts them in the interface getters. All defaults except
 * saveRecords are literals in the constructor.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.PingSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PingResponse implements PingSettings {

    @Expose
    @SerializedName("urlList")
    private final List<String> rawUrlList;

    @Expose
    @SerializedName("count")
    private final int rawCount;

    @Expose
    @SerializedName("interval")
    private final int rawIntervalInMillis;

    @Expose
    @SerializedName("banTime")
    private final int rawBanTimeInMillis;

    @Expose
    @SerializedName("saveRecords")
    private final boolean rawSaveRecords;

    public PingResponse() {
        // The default is an empty mutable list, not null, so getUrlList() returns a list even when
        // "urlList" is missing.
        this.rawUrlList = new ArrayList<>();
        this.rawCount = 4;
        this.rawIntervalInMillis = 400;
        this.rawBanTimeInMillis = 300000;
        this.rawSaveRecords = PingSettings.Default.INSTANCE.saveRecords();
    }

    @Override
    public int getBanTimeInMinutes() {
        // This uses integer division and truncates. For example, 300000 / 1000 / 60 = 5, 90000
        // gives 1, and anything under 60000 gives 0.
        return this.rawBanTimeInMillis / 1000 / 60;
    }

    @Override
    public int getCount() {
        return this.rawCount;
    }

    @Override
    public double getIntervalInSeconds() {
        // The 1000d forces floating division, so the default of 400 ms gives 0.4 rather than 0.
        return this.rawIntervalInMillis / 1000d;
    }

    @Override
    public String getRandomUrl() {
        // The URL is chosen by the interface helper, which is given this object's list.
        return PingSettings.Helper.getRandomUrl(this);
    }

    public final int getRawBanTimeInMillis() {
        return this.rawBanTimeInMillis;
    }

    public final int getRawCount() {
        return this.rawCount;
    }

    public final int getRawIntervalInMillis() {
        return this.rawIntervalInMillis;
    }

    public final boolean getRawSaveRecords() {
        return this.rawSaveRecords;
    }

    public final List<String> getRawUrlList() {
        return this.rawUrlList;
    }

    @Override
    public List<String> getUrlList() {
        return this.rawUrlList;
    }

    @Override
    public boolean saveRecords() {
        return this.rawSaveRecords;
    }
}
