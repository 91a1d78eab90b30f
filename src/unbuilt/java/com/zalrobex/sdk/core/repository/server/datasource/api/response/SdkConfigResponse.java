/*
 * Receives the SDK-wide configuration from the server and exposes it as SdkConfig. Gson fills ten
 * settings objects from camelCase keys. The constructor pre-builds each one, so a key absent from
 * the JSON still yields a default object, while an explicit JSON null replaces it. Most getters
 * return a field directly, widened to its interface type, but the mobility-interval and
 * sensor-list-window settings both come from the single mobility object.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.AlarmSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.DataInfoSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.FirehoseSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.MobilitySettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.ProfileLocationSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.RemoteSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.TemporalIdSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.ThroughputSamplingSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.TriggerSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.WifiProviderSettingsResponse;
import com.zalrobex.weplansdk.AlarmSettings;
import com.zalrobex.weplansdk.ThroughputSampling;
import com.zalrobex.weplansdk.DataInfoSettings;
import com.zalrobex.weplansdk.MobilityIntervalSettings;
import com.zalrobex.weplansdk.FirehoseSettings;
import com.zalrobex.weplansdk.ProfileMobilityLocation;
import com.zalrobex.weplansdk.SensorListWindowSettings;
import com.zalrobex.weplansdk.TriggerSettings;
import com.zalrobex.weplansdk.SdkConfig;
import com.zalrobex.weplansdk.RemoteSettings;
import com.zalrobex.weplansdk.TemporalIdSettings;
import com.zalrobex.weplansdk.WifiProviderSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SdkConfigResponse implements SdkConfig {

    @Expose
    @SerializedName("firehose")
    private final FirehoseSettingsResponse firehose;

    @Expose
    @SerializedName("profileMobilityLocation")
    private final ProfileLocationSettingsResponse profileMobilityLocation;

    @Expose
    @SerializedName("trigger")
    private final TriggerSettingsResponse trigger;

    /**
     * The settings key carries the remote settings returned by getRemoteSettings.
     */
    @Expose
    @SerializedName("settings")
    private final RemoteSettingsResponse settings;

    @Expose
    @SerializedName("wifiProvider")
    private final WifiProviderSettingsResponse wifiProvider;

    /**
     * Keys alarm, mobility, throughputSampling, data and temporalId map to fields with a Response
     * suffix; data feeds getDataInfoSettings.
     */
    @Expose
    @SerializedName("alarm")
    private final AlarmSettingsResponse alarmSettingsResponse;

    /**
     * One JSON object here feeds two SdkConfig getters, so a change to its shape affects both the
     * mobility-interval and the sensor-list-window settings.
     */
    @Expose
    @SerializedName("mobility")
    private final MobilitySettingsResponse mobilityResponse;

    @Expose
    @SerializedName("throughputSampling")
    private final ThroughputSamplingSettingsResponse throughputSamplingResponse;

    @Expose
    @SerializedName("data")
    private final DataInfoSettingsResponse dataInfoSettingsResponse;

    @Expose
    @SerializedName("temporalId")
    private final TemporalIdSettingsResponse temporalIdResponse;

    /**
     * Each field gets its own instance, so getters return non-null for any key the JSON leaves
     * out; Gson runs this constructor and then overwrites only the keys present.
     */
    public SdkConfigResponse() {
        this.firehose = new FirehoseSettingsResponse();
        this.profileMobilityLocation = new ProfileLocationSettingsResponse();
        this.trigger = new TriggerSettingsResponse();
        this.settings = new RemoteSettingsResponse();
        this.wifiProvider = new WifiProviderSettingsResponse();
        this.alarmSettingsResponse = new AlarmSettingsResponse();
        this.mobilityResponse = new MobilitySettingsResponse();
        this.throughputSamplingResponse = new ThroughputSamplingSettingsResponse();
        this.dataInfoSettingsResponse = new DataInfoSettingsResponse();
        this.temporalIdResponse = new TemporalIdSettingsResponse();
    }

    @Override
    public AlarmSettings getAlarmSettings() {
        return alarmSettingsResponse;
    }

    @Override
    public DataInfoSettings getDataInfoSettings() {
        return dataInfoSettingsResponse;
    }

    @Override
    public FirehoseSettings getFirehoseSettings() {
        return firehose;
    }

    /**
     * Unwraps mobilityResponse rather than returning it. This requires the field to be non-null,
     * which holds unless the JSON sets mobility to null explicitly; in that case the call throws
     * NullPointerException.
     */
    @Override
    public MobilityIntervalSettings getMobilityIntervalSettings() {
        return mobilityResponse.getMobilityIntervalSettings();
    }

    /**
     * Returns the profile location response typed as the nested ProfileMobilityLocation.Settings
     * interface.
     */
    @Override
    public ProfileMobilityLocation.Settings getProfileMobilityLocationSettings() {
        return profileMobilityLocation;
    }

    @Override
    public RemoteSettings getRemoteSettings() {
        return settings;
    }

    /**
     * Uses the same source as getMobilityIntervalSettings, so both views come from one parsed
     * mobility object and the same non-null requirement applies.
     */
    @Override
    public SensorListWindowSettings getSensorListWindowSettings() {
        return mobilityResponse.getSensorListWindowSettings();
    }

    @Override
    public TemporalIdSettings getTemporalIdSettings() {
        return temporalIdResponse;
    }

    @Override
    public ThroughputSampling getThroughputSamplingSettings() {
        return throughputSamplingResponse;
    }

    @Override
    public TriggerSettings getTrigger() {
        return trigger;
    }

    @Override
    public WifiProviderSettings getWifiProviderSettings() {
        return wifiProvider;
    }
}
