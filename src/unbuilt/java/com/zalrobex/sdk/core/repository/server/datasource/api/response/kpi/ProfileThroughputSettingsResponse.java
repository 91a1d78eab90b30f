/*
 * Maps throughput settings as five optional profiles, one each for 2G, 3G, 4G, 5G and Wi-Fi. The
 * outer class has no constructor and its fields are not final, so a profile key missing from the
 * JSON leaves that profile null, and its getters return null. get() hands the choice of profile
 * for a connection type and SIM to ThroughputSettings.Defaults.get(). Each ProfileThroughput sets
 * its byte thresholds, snapshot limit and minimum session bytes to the maximum value of their
 * type, while emptySnapshotsSessionEndCount starts at 0.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.ConnectionType;
import com.zalrobex.weplansdk.SimInfo;
import com.zalrobex.weplansdk.ThroughputProfile;
import com.zalrobex.weplansdk.ThroughputSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileThroughputSettingsResponse implements ThroughputSettings {

    /**
     * The field is null unless the response contains "profile2G". The same holds for the other
     * four profiles.
     */
    @Expose
    @SerializedName("profile2G")
    private ProfileThroughput rawProfile2G;

    @Expose
    @SerializedName("profile3G")
    private ProfileThroughput rawProfile3G;

    @Expose
    @SerializedName("profile4G")
    private ProfileThroughput rawProfile4G;

    @Expose
    @SerializedName("profile5G")
    private ProfileThroughput rawProfile5G;

    @Expose
    @SerializedName("profileWifi")
    private ProfileThroughput rawProfileWifi;

    @Override
    public ThroughputProfile get(ConnectionType connectionType, SimInfo simInfo) {
        // The choice of profile is not made here. It is delegated to the interface's Defaults
        // helper, which is given this object, the connection type and the SIM info.
        return ThroughputSettings.Defaults.get(this, connectionType, simInfo);
    }

    @Override
    public ThroughputProfile getProfile2G() {
        return this.rawProfile2G;
    }

    @Override
    public ThroughputProfile getProfile3G() {
        return this.rawProfile3G;
    }

    @Override
    public ThroughputProfile getProfile4G() {
        return this.rawProfile4G;
    }

    @Override
    public ThroughputProfile getProfile5G() {
        return this.rawProfile5G;
    }

    @Override
    public ThroughputProfile getProfileWifi() {
        return this.rawProfileWifi;
    }

    public final ProfileThroughput getRawProfile2G() {
        return this.rawProfile2G;
    }

    public final ProfileThroughput getRawProfile3G() {
        return this.rawProfile3G;
    }

    public final ProfileThroughput getRawProfile4G() {
        return this.rawProfile4G;
    }

    public final ProfileThroughput getRawProfile5G() {
        return this.rawProfile5G;
    }

    public final ProfileThroughput getRawProfileWifi() {
        return this.rawProfileWifi;
    }

    /**
     * One throughput profile. Each value has a raw getter and an interface getter, and both return
     * the same field, though the two may use different names.
     */
    public static final class ProfileThroughput implements ThroughputProfile {

        @Expose
        @SerializedName("thresholdDownload")
        private final long thresholdDownload;

        @Expose
        @SerializedName("thresholdUpload")
        private final long thresholdUpload;

        @Expose
        @SerializedName("maxSnapshots")
        private final int maxSnapshots;

        @Expose
        @SerializedName("minSessionBytesDownload")
        private final long minSessionBytesDownload;

        @Expose
        @SerializedName("minSessionBytesUpload")
        private final long minSessionBytesUpload;

        /**
         * This is the only field the constructor leaves unset and the only non-final one, so it is
         * 0 when the key is missing.
         */
        @Expose
        @SerializedName("emptySnapshotsSessionEndCount")
        private int emptySnapshotsSessionEndCount;

        /**
         * Long.MAX_VALUE and Integer.MAX_VALUE put every omitted threshold and limit at the top of
         * its range. isDefaultSetting() relies on ThroughputProfile.Helper.isDefault, so changing
         * these values may change what that helper reports.
         */
        public ProfileThroughput() {
            this.thresholdDownload = Long.MAX_VALUE;
            this.thresholdUpload = Long.MAX_VALUE;
            this.maxSnapshots = Integer.MAX_VALUE;
            this.minSessionBytesDownload = Long.MAX_VALUE;
            this.minSessionBytesUpload = Long.MAX_VALUE;
        }

        public final int getEmptySnapshotsSessionEndCount() {
            return this.emptySnapshotsSessionEndCount;
        }

        @Override
        public int getMaxInvalidEventsPerSession() {
            // The JSON "emptySnapshotsSessionEndCount" is exposed to the interface as the maximum
            // number of invalid events per session.
            return this.emptySnapshotsSessionEndCount;
        }

        public final int getMaxSnapshots() {
            return this.maxSnapshots;
        }

        @Override
        public int getMaxSnapshotsPerSession() {
            // getMaxSnapshotsPerSession() and getMaxSnapshots() both return the "maxSnapshots"
            // field.
            return this.maxSnapshots;
        }

        public final long getMinSessionBytesDownload() {
            return this.minSessionBytesDownload;
        }

        public final long getMinSessionBytesUpload() {
            return this.minSessionBytesUpload;
        }

        @Override
        public long getMinTotaDownloadBytes() {
            // getMinTotaDownloadBytes() and getMinTotaUploadBytes() return the "minSessionBytes"
            // fields. The method names are fixed by the interface.
            return this.minSessionBytesDownload;
        }

        @Override
        public long getMinTotaUploadBytes() {
            return this.minSessionBytesUpload;
        }

        public final long getThresholdDownload() {
            return this.thresholdDownload;
        }

        @Override
        public long getThresholdDownloadBytes() {
            // The download and upload thresholds each have a raw getter and a getter with a
            // "Bytes" suffix, and both return the same field.
            return this.thresholdDownload;
        }

        public final long getThresholdUpload() {
            return this.thresholdUpload;
        }

        @Override
        public long getThresholdUploadBytes() {
            return this.thresholdUpload;
        }

        @Override
        public boolean isDefaultSetting() {
            // Whether this profile counts as the default is decided by the interface helper from
            // the field values, not by a flag stored here.
            return ThroughputProfile.Helper.isDefault(this);
        }

        @Override
        public String toJsonString() {
            // JSON output comes from the interface helper.
            return ThroughputProfile.Helper.toJson(this);
        }
    }
}
