/*
 * Holds per-KPI routing data read from a server JSON response: each of eighteen snake_case keys
 * maps to one EndpointResponse carrying a region and an endpoint string. Gson fills the fields by
 * reflection, final ones included. Because a no-argument constructor exists, Gson runs it first,
 * so a key missing from the JSON keeps a freshly built default instead of becoming null. An
 * explicit JSON null for a key still overwrites that default. After parsing, callers only read
 * values through the getters.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KpiEndpointResponse {

    @Expose
    @SerializedName("app_cell_traffic")
    private final EndpointResponse appCellTraffic;

    @Expose
    @SerializedName("app_market_share")
    private final EndpointResponse appMarketShare;

    @Expose
    @SerializedName("global_throughput")
    private final EndpointResponse globalThroughput;

    @Expose
    @SerializedName("app_usage")
    private final EndpointResponse appUsage;

    @Expose
    @SerializedName("battery_usage")
    private final EndpointResponse batteryUsage;

    @Expose
    @SerializedName("cell_data")
    private final EndpointResponse cellData;

    /**
     * The JSON key wifi_scan lands in scanWifi, so searching by key and by field name gives
     * different results.
     */
    @Expose
    @SerializedName("wifi_scan")
    private final EndpointResponse scanWifi;

    /**
     * Key location maps to locationGroup, not to locationCell, which has its own location_cell key
     * below.
     */
    @Expose
    @SerializedName("location")
    private final EndpointResponse locationGroup;

    @Expose
    @SerializedName("call")
    private final EndpointResponse call;

    @Expose
    @SerializedName("phone_call")
    private final EndpointResponse phoneCall;

    /**
     * Key latency is read into ping.
     */
    @Expose
    @SerializedName("latency")
    private final EndpointResponse ping;

    /**
     * Key indoor_outdoor is read into indoor.
     */
    @Expose
    @SerializedName("indoor_outdoor")
    private final EndpointResponse indoor;

    @Expose
    @SerializedName("network_devices")
    private final EndpointResponse networkDevices;

    @Expose
    @SerializedName("app_stats")
    private final EndpointResponse appStats;

    @Expose
    @SerializedName("location_cell")
    private final EndpointResponse locationCell;

    @Expose
    @SerializedName("sensor_list_window")
    private final EndpointResponse sensorListWindow;

    @Expose
    @SerializedName("mobility_interval")
    private final EndpointResponse mobilityInterval;

    /**
     * Key video_performance is read into video.
     */
    @Expose
    @SerializedName("video_performance")
    private final EndpointResponse video;

    /**
     * Each field gets its own new EndpointResponse, so no two keys share an instance, and a getter
     * returns non-null whenever its key was absent from the JSON.
     */
    public KpiEndpointResponse() {
        this.appCellTraffic = new EndpointResponse();
        this.appMarketShare = new EndpointResponse();
        this.globalThroughput = new EndpointResponse();
        this.appUsage = new EndpointResponse();
        this.batteryUsage = new EndpointResponse();
        this.cellData = new EndpointResponse();
        this.scanWifi = new EndpointResponse();
        this.locationGroup = new EndpointResponse();
        this.call = new EndpointResponse();
        this.phoneCall = new EndpointResponse();
        this.ping = new EndpointResponse();
        this.indoor = new EndpointResponse();
        this.networkDevices = new EndpointResponse();
        this.appStats = new EndpointResponse();
        this.locationCell = new EndpointResponse();
        this.sensorListWindow = new EndpointResponse();
        this.mobilityInterval = new EndpointResponse();
        this.video = new EndpointResponse();
    }

    /**
     * Getters hand back the stored instance itself; EndpointResponse exposes no setters, so
     * callers cannot change it through what they receive.
     */
    public final EndpointResponse getAppCellTraffic() {
        return appCellTraffic;
    }

    public final EndpointResponse getAppMarketShare() {
        return appMarketShare;
    }

    public final EndpointResponse getGlobalThroughput() {
        return globalThroughput;
    }

    public final EndpointResponse getAppUsage() {
        return appUsage;
    }

    public final EndpointResponse getBatteryUsage() {
        return batteryUsage;
    }

    public final EndpointResponse getCellData() {
        return cellData;
    }

    public final EndpointResponse getScanWifi() {
        return scanWifi;
    }

    public final EndpointResponse getLocationGroup() {
        return locationGroup;
    }

    public final EndpointResponse getCall() {
        return call;
    }

    public final EndpointResponse getPhoneCall() {
        return phoneCall;
    }

    public final EndpointResponse getPing() {
        return ping;
    }

    public final EndpointResponse getIndoor() {
        return indoor;
    }

    public final EndpointResponse getNetworkDevices() {
        return networkDevices;
    }

    public final EndpointResponse getAppStats() {
        return appStats;
    }

    public final EndpointResponse getLocationCell() {
        return locationCell;
    }

    public final EndpointResponse getSensorListWindow() {
        return sensorListWindow;
    }

    public final EndpointResponse getMobilityInterval() {
        return mobilityInterval;
    }

    public final EndpointResponse getVideo() {
        return video;
    }

    /**
     * One KPI's target: the region and endpoint strings read from the nested JSON object under
     * that KPI's key.
     */
    public static final class EndpointResponse {

        @Expose
        @SerializedName("region")
        private final String region;

        @Expose
        @SerializedName("endpoint")
        private final String endpoint;

        /**
         * Gives both strings non-null defaults, so a nested object missing region or endpoint
         * still yields strings; Gson overwrites only the keys that are present.
         */
        public EndpointResponse() {
            this.endpoint = "";
            this.region = "";
        }

        public final String getRegion() {
            return region;
        }

        public final String getEndpoint() {
            return endpoint;
        }
    }
}
