/*
 * Holds the mobility interval tuning values from the server config: an enabled flag, a minimum
 * window count for a mobility change, several cell-count and cell-time hints, a GPS speed
 * threshold and a still-location distance. The constructor fills each field from Default.DEFAULT,
 * and Gson then replaces only those whose keys are in the JSON, so an empty object yields all
 * defaults. Getters return the stored values unchanged.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.MobilityIntervalSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MobilityIntervalSettingsResponse implements MobilityIntervalSettings {

    @Expose
    @SerializedName("enabled")
    private final boolean isEnabled;

    @Expose
    @SerializedName("minWindowMobilityChange")
    private final int minWindowMobilityChange;

    @Expose
    @SerializedName("hintMaxTimeCellMinutes")
    private final int hintMaxTimeCellMinutes;

    @Expose
    @SerializedName("hintNeighboringCellsMin")
    private final int hintNeighboringCellsMin;

    @Expose
    @SerializedName("hintCellsMinForInVehicle")
    private final int hintCellsMinForInVehicle;

    @Expose
    @SerializedName("hintCellsMaxForStill")
    private final int hintCellsMaxForStill;

    @Expose
    @SerializedName("hintConcentratedCellsMinForInVehicle")
    private final int hintConcentratedCellsMinForInVehicle;

    @Expose
    @SerializedName("triggerLockGpsSpeed")
    private final double triggerLockGpsSpeed;

    @Expose
    @SerializedName("unlockStillLocationDistance")
    private final int unlockStillLocationDistance;

    /**
     * Every field must be set here because all of them are final; Gson later writes over a field
     * by reflection when its key is present.
     */
    public MobilityIntervalSettingsResponse() {
        this.isEnabled = Default.DEFAULT.isEnabled();
        this.minWindowMobilityChange = Default.DEFAULT.getMinWindowsForMobilityChange();
        // Kept in minutes as received; no unit conversion happens in this class.
        this.hintMaxTimeCellMinutes = Default.DEFAULT.getHintMaxTimeCellMinutes();
        this.hintNeighboringCellsMin = Default.DEFAULT.getHintNeighboringCellsMin();
        this.hintCellsMinForInVehicle = Default.DEFAULT.getHintCellsMinForInVehicle();
        this.hintCellsMaxForStill = Default.DEFAULT.getHintCellsMaxForStill();
        this.hintConcentratedCellsMinForInVehicle = Default.DEFAULT.getHintConcentratedCellsMinForInVehicle();
        this.triggerLockGpsSpeed = Default.DEFAULT.getTriggerLockGpsSpeed();
        this.unlockStillLocationDistance = Default.DEFAULT.getUnlockStillLocationDistance();
    }

    @Override
    public int getHintCellsMaxForStill() {
        return this.hintCellsMaxForStill;
    }

    @Override
    public int getHintCellsMinForInVehicle() {
        return this.hintCellsMinForInVehicle;
    }

    @Override
    public int getHintConcentratedCellsMinForInVehicle() {
        return this.hintConcentratedCellsMinForInVehicle;
    }

    @Override
    public int getHintMaxTimeCellMinutes() {
        return this.hintMaxTimeCellMinutes;
    }

    @Override
    public int getHintNeighboringCellsMin() {
        return this.hintNeighboringCellsMin;
    }

    @Override
    public int getMinWindowsForMobilityChange() {
        return this.minWindowMobilityChange;
    }

    @Override
    public double getTriggerLockGpsSpeed() {
        return this.triggerLockGpsSpeed;
    }

    @Override
    public int getUnlockStillLocationDistance() {
        return this.unlockStillLocationDistance;
    }

    @Override
    public boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public String toJsonString() {
        // JSON rendering is delegated to the shared MobilityIntervalSettings implementation,
        // passing this object.
        return MobilityIntervalSettings.DefaultImpls.toJsonString(this);
    }
}
