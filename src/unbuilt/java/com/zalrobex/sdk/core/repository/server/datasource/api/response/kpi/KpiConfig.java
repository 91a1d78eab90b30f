/*
 * Declares one marker subclass per KPI, and most of them bind the type parameter to the response
 * class that holds that KPI's settings (Ping to PingResponse, Indoor to IndoorSettingsResponse,
 * and so on). CellData, AppUsage, AppCellTraffic, Battery and PhoneCall extend the raw type, so no
 * settings class is tied to them here. Every subclass reaches the private constructor through the
 * public marker constructor by passing null.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class KpiConfig<CUSTOM> extends BaseKpiConfig<CUSTOM> {
    private KpiConfig(){}

    /**
     * The marker argument is never read and only forwards to the private constructor, so null is a
     * valid value.
     */
    public KpiConfig(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LocationGroup extends KpiConfig<LocationGroupSettingsResponse> {
        public LocationGroup() {
            super(null);
        }
    }
    public static final class LocationCell extends KpiConfig<LocationCellSettingsResponse> {
        public LocationCell() {
            super(null);
        }
    }

    /**
     * This extends the raw KpiConfig, so CUSTOM is unbound for this KPI, as it is for AppUsage,
     * AppCellTraffic, Battery and PhoneCall.
     */
    public static final class CellData extends KpiConfig {
        public CellData() {
            super(null);
        }
    }
    public static final class AppUsage extends KpiConfig {
        public AppUsage() {
            super(null);
        }
    }
    public static final class AppCellTraffic extends KpiConfig {
        public AppCellTraffic() {
            super(null);
        }
    }

    /**
     * Binds the throughput KPI to the per-network-type throughput profiles.
     */
    public static final class GlobalThroughput extends KpiConfig<ProfileThroughputSettingsResponse> {
        public GlobalThroughput() {
            super(null);
        }
    }

    public static final class AppStats extends KpiConfig<AppStatsKpiSettingsResponse> {
        public AppStats() {
            super(null);
        }
    }

    public static final class ScanWifi extends KpiConfig<ScanWifiSettingsResponse> {
        public ScanWifi() {
            super(null);
        }
    }

    public static final class NetworkDevices extends KpiConfig<NetworkDevicesSettingsResponse> {
        public NetworkDevices() {
            super(null);
        }
    }

    public static final class Indoor extends KpiConfig<IndoorSettingsResponse> {
        public Indoor() {
            super(null);
        }
    }

    public static final class Video extends KpiConfig<VideoSettingsResponse> {
        public Video() {
            super(null);
        }
    }

    public static final class Ping extends KpiConfig<PingResponse> {
        public Ping() {
            super(null);
        }
    }

    public static final class Battery extends KpiConfig {
        public Battery() {
            super(null);
        }
    }

    public static final class PhoneCall extends KpiConfig {
        public PhoneCall() {
            super(null);
        }
    }
}
