/*
 * Holds the alarm scheduling settings read from a server config response and exposes them through
 * AlarmSettings. Gson builds it with the no-argument constructor, which preloads every field from
 * Default.INSTANCE. Gson then overwrites only the fields whose keys appear in the JSON, so a
 * partial response keeps the defaults for the rest.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.AlarmIntervalType;
import com.zalrobex.weplansdk.AlarmSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AlarmSettingsResponse implements AlarmSettings {

    @Expose
    @SerializedName("intervalMinutes")
    private final int alarmIntervalMinutes;

    @Expose
    @SerializedName("intervalType")
    private final int alarmIntervalTypeValue;

    @Expose
    @SerializedName("syncFirstDelayMillis")
    private final long alarmSyncFirstDelayMillis;

    @Expose
    @SerializedName("syncDefaultDelayMillis")
    private final long alarmSyncDefaultDelayMillis;

    @Expose
    @SerializedName("syncDeadlineMillis")
    private final long alarmSyncDeadlineMillis;

    public AlarmSettingsResponse() {
        this.alarmIntervalMinutes = Default.INSTANCE.getIntervalAlarmMinutes();
        // The default type is reduced to its integer value so that it has the same form as a value
        // read from the intervalType key.
        this.alarmIntervalTypeValue = Default.INSTANCE.getIntervalAlarmType().getValue();
        this.alarmSyncFirstDelayMillis = Default.INSTANCE.getSyncAlarmFirstDelayMillis();
        this.alarmSyncDefaultDelayMillis = Default.INSTANCE.getSyncAlarmDefaultDelayMillis();
        this.alarmSyncDeadlineMillis = Default.INSTANCE.getSyncAlarmDeadlineMillis();
    }

    @Override
    public int getIntervalAlarmMinutes() {
        return this.alarmIntervalMinutes;
    }

    @Override
    public AlarmIntervalType getIntervalAlarmType() {
        return AlarmIntervalType.Companion.get(this.alarmIntervalTypeValue);
    }

    @Override
    public long getSyncAlarmDeadlineMillis() {
        return this.alarmSyncDeadlineMillis;
    }

    @Override
    public long getSyncAlarmDefaultDelayMillis() {
        return this.alarmSyncDefaultDelayMillis;
    }

    @Override
    public long getSyncAlarmFirstDelayMillis() {
        return this.alarmSyncFirstDelayMillis;
    }

    @Override
    public String toJsonString() {
        // Serialization is delegated to the shared AlarmSettings implementation, with this object
        // passed as the source.
        return AlarmSettings.DefaultImpls.toJsonString(this);
    }
}
