/*
 * Maps the indoor KPI block, which has a "wifi" part and a "sensorSettings" part, each a nested
 * response type. Both nested objects are created by field initializers with their own defaults, so
 * a response that leaves out a whole block still yields usable values. The IndoorKpiSettings view
 * is an adapter that reads the Wi-Fi part when it is asked.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.IndoorKpiSettings;
import com.zalrobex.weplansdk.IndoorSettings;
import com.zalrobex.weplansdk.SensorAcquisitionSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IndoorSettingsResponse implements IndoorSettings {

    @Expose
    @SerializedName("wifi")
    private final WifiSettingsResponse wifiResponse = new WifiSettingsResponse();

    @Expose
    @SerializedName("sensorSettings")
    private final SensorSettingsResponse sensorSettings = new SensorSettingsResponse();

    @Override
    public IndoorKpiSettings getIndoorSettings() {
        // This returns a new anonymous adapter on each call. The adapter reads the ban time
        // through getWifiResponse() each time it is queried, so it sees the current wifiResponse
        // rather than a copy taken at creation.
        return new IndoorKpiSettings() {
            @Override
            public long getWifiScanBanTime() {
                return IndoorSettingsResponse.this.getWifiResponse().getWifiScanBanTimeInMillis();
            }
        };
    }

    public final SensorSettingsResponse getSensorSettings() {
        return this.sensorSettings;
    }

    public final WifiSettingsResponse getWifiResponse() {
        return this.wifiResponse;
    }

    /**
     * Sensor acquisition settings. The raw getters and the interface getters return the same three
     * fields, and the constructor seeds them from SensorAcquisitionSettings.Default so a partial
     * "sensorSettings" object keeps the defaults for its missing keys.
     */
    public static final class SensorSettingsResponse implements SensorAcquisitionSettings {

        @Expose
        @SerializedName("sensorTypeList")
        private final List<String> rawSensorTypeList;

        @Expose
        @SerializedName("waitTime")
        private final long rawWaitTime;

        @Expose
        @SerializedName("lockTime")
        private final long rawLockTime;

        public SensorSettingsResponse() {
            SensorAcquisitionSettings.Default aDefault = SensorAcquisitionSettings.Default.INSTANCE;
            this.rawSensorTypeList = aDefault.getSensorTypeList();
            this.rawWaitTime = aDefault.getWaitTimeInMillis();
            this.rawLockTime = aDefault.getLockTimeInMillis();
        }

        @Override
        public long getLockTimeInMillis() {
            return this.rawLockTime;
        }

        public final long getRawLockTime() {
            return this.rawLockTime;
        }

        public final List<String> getRawSensorTypeList() {
            return this.rawSensorTypeList;
        }

        public final long getRawWaitTime() {
            return this.rawWaitTime;
        }

        @Override
        public List<String> getSensorTypeList() {
            return this.rawSensorTypeList;
        }

        @Override
        public long getWaitTimeInMillis() {
            return this.rawWaitTime;
        }

        @Override
        public String toJsonString() {
            // Serialization is delegated to the interface's JsonHelper, which works from this
            // object.
            return SensorAcquisitionSettings.JsonHelper.toJson(this);
        }
    }

    /**
     * Implements no settings interface of its own. Its value reaches callers only through the
     * getIndoorSettings() adapter or getWifiResponse().
     */
    public static final class WifiSettingsResponse {

        @Expose
        @SerializedName("wifiScanBanTime")
        private final long wifiScanBanTimeInMillis;

        public WifiSettingsResponse() {
            // If "wifiScanBanTime" is absent, the value stays at IndoorKpiSettings.Default's ban
            // time.
            this.wifiScanBanTimeInMillis = IndoorKpiSettings.Default.INSTANCE.getWifiScanBanTime();
        }

        public final long getWifiScanBanTimeInMillis() {
            return this.wifiScanBanTimeInMillis;
        }
    }
}
