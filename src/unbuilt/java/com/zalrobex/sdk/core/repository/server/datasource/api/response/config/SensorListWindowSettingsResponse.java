/*
 * Holds the sensor window settings from the server config: the window length in seconds, a sensor
 * delay, a list of sensor types and three percentile thresholds for strict still, soft still and
 * walking. Sensor types are kept as strings matching the JSON string array. The constructor
 * converts the default SensorType list to strings, and getSensorTypeList converts them back. Keys
 * absent from the JSON keep the Default.DEFAULT values.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.SensorListWindowSettings;
import com.zalrobex.weplansdk.SensorType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SensorListWindowSettingsResponse implements SensorListWindowSettings {

    @Expose
    @SerializedName("windowDurationSeconds")
    private final int windowDurationSeconds;

    @Expose
    @SerializedName("sensorDelay")
    private final int sensorDelayMicroSeconds;

    /**
     * Raw string form of the sensor types, in the order given; duplicates are kept as they are.
     */
    @Expose
    @SerializedName("sensorTypeList")
    private final List<String> sensorTypeRawList;

    @Expose
    @SerializedName("percentileStrictStill")
    private final double percentileStrictStill;

    @Expose
    @SerializedName("percentileSoftStill")
    private final double percentileSoftStill;

    @Expose
    @SerializedName("percentileWalking")
    private final double percentileWalking;

    public SensorListWindowSettingsResponse() {
        SensorListWindowSettings.Default defaults = SensorListWindowSettings.Default.DEFAULT;
        this.windowDurationSeconds = defaults.getWindowDurationInSeconds();
        this.sensorDelayMicroSeconds = defaults.getSensorDelayInMicroSeconds();
        this.sensorTypeRawList = new ArrayList<>();

        List<SensorType> sensorTypeList = defaults.getSensorTypeList();
        // Each default SensorType is stored by getValue, so a default list of two types becomes a
        // list of their two value strings in the same order.
        for(SensorType sensorType : sensorTypeList) {
            sensorTypeRawList.add(sensorType.getValue());
        }

        // This reads the same Default.DEFAULT object as defaults above, under a second name.
        SensorListWindowSettings.Default defaultsForPercentile = SensorListWindowSettings.Default.DEFAULT;
        this.percentileStrictStill = defaultsForPercentile.getStrictStillPercentile();
        this.percentileSoftStill = defaultsForPercentile.getSoftStillPercentile();
        this.percentileWalking = defaultsForPercentile.getWalkingPercentile();
    }

    @Override
    public int getSensorDelayInMicroSeconds() {
        return this.sensorDelayMicroSeconds;
    }

    @Override
    public List<SensorType> getSensorTypeList() {
        // Builds a new list on every call by mapping each stored string through
        // SensorType.Companion.get, so changes to the returned list do not touch the stored
        // strings. An empty JSON array gives an empty list.
        List<SensorType> sensorTypeList = new ArrayList<>();
        for(String sensorRawType : sensorTypeRawList) {
            sensorTypeList.add(SensorType.Companion.get(sensorRawType));
        }

        return sensorTypeList;
    }

    @Override
    public double getSoftStillPercentile() {
        return percentileSoftStill;
    }

    @Override
    public double getStrictStillPercentile() {
        return percentileStrictStill;
    }

    @Override
    public double getWalkingPercentile() {
        return percentileWalking;
    }

    @Override
    public int getWindowDurationInSeconds() {
        return this.windowDurationSeconds;
    }

    @Override
    public String toJsonString() {
        return SensorListWindowSettings.DefaultImpls.toJsonString(this);
    }

}
