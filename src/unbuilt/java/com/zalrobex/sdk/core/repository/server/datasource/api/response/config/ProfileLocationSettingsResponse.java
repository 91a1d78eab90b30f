/*
 * Holds the location profile settings from the server config: a config part that names which
 * profile applies in each app, coverage and mobility state, plus five location request profiles
 * named none, low, balanced, high and intense. Each part is created with defaults in a constructor
 * and is replaced by Gson only when its key is present in the JSON. Choosing a profile for a given
 * AppState, Coverage and MobilityStatus is delegated to the shared ProfileLocationSettings
 * implementation, which receives this object. The nested ConfigResponse keeps profile names as
 * strings and ProfileLocationResponse keeps the priority as an integer; both are converted to
 * their types on each read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings;
import com.zalrobex.weplansdk.AppState;
import com.zalrobex.weplansdk.Coverage;
import com.zalrobex.weplansdk.LocationProfile;
import com.zalrobex.weplansdk.MobilityStatus;
import com.zalrobex.weplansdk.ProfileLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileLocationSettingsResponse implements ProfileLocation.ProfileLocationSettings {

    @Expose
    @SerializedName("config")
    private final ConfigResponse config;

    /**
     * The five profile keys match the five profile getter pairs one to one: none, low, balanced,
     * high and intense.
     */
    @Expose
    @SerializedName("none")
    private final ProfileLocationResponse none;

    @Expose
    @SerializedName("low")
    private final ProfileLocationResponse low;

    @Expose
    @SerializedName("balanced")
    private final ProfileLocationResponse balanced;

    @Expose
    @SerializedName("high")
    private final ProfileLocationResponse high;

    @Expose
    @SerializedName("intense")
    private final ProfileLocationResponse intense;

    /**
     * Each profile is its own instance with identical defaults. Until the JSON overrides them, all
     * five profiles request the same settings, including the same BalancedPowerAccuracy priority.
     */
    public ProfileLocationSettingsResponse() {
        this.config = new ConfigResponse();
        this.none = new ProfileLocationResponse();
        this.low = new ProfileLocationResponse();
        this.balanced = new ProfileLocationResponse();
        this.high = new ProfileLocationResponse();
        this.intense = new ProfileLocationResponse();
    }

    /**
     * Each profile has two getters that return the same instance. This one is typed as
     * ProfileLocationResponse for code that needs the raw accessors; the matching get...Profile
     * override is typed as WeplanLocationSettings.
     */
    public final ProfileLocationResponse getBalanced() {
        return this.balanced;
    }

    @Override
    public WeplanLocationSettings getBalancedProfile() {
        return this.balanced;
    }

    public final ConfigResponse getConfig() {
        return this.config;
    }

    public final ProfileLocationResponse getHigh() {
        return this.high;
    }

    @Override
    public WeplanLocationSettings getHighProfile() {
        return this.high;
    }

    public final ProfileLocationResponse getIntense() {
        return this.intense;
    }

    @Override
    public WeplanLocationSettings getIntenseProfile() {
        return this.intense;
    }

    @Override
    public LocationProfile getLocationProfile(AppState appState, Coverage coverage, MobilityStatus mobilityStatus) {
        // Delegates to the shared interface logic, with this object passed as the settings
        // argument.
        return ProfileLocation.ProfileLocationSettings.DefaultImpls.getLocationProfile(this, appState, coverage, mobilityStatus);
    }

    public final ProfileLocationResponse getLow() {
        return this.low;
    }

    @Override
    public WeplanLocationSettings getLowProfile() {
        return this.low;
    }

    public final ProfileLocationResponse getNone() {
        return this.none;
    }

    @Override
    public WeplanLocationSettings getNoneProfile() {
        return this.none;
    }

    @Override
    public ProfileLocation.Profile getProfile(AppState appState, Coverage coverage, MobilityStatus mobilityStatus) {
        // Same delegation as getLocationProfile, taking the same three state inputs, but it
        // returns a ProfileLocation.Profile.
        return ProfileLocation.ProfileLocationSettings.DefaultImpls.getProfile(this, appState, coverage, mobilityStatus);
    }

    /**
     * Maps each app, coverage and mobility state to a profile name held as a String. Each override
     * converts its string through LocationProfile.Companion.get on every call, while the extra
     * getters return the string unchanged. The coverage and foreground raw getters carry a Raw
     * suffix and the mobility ones do not: for example, getInVehicle returns the string and
     * getInVehicleProfile returns the LocationProfile.
     */
    public static final class ConfigResponse implements ProfileLocation.ProfileConfig {

        @Expose
        @SerializedName("appForeground")
        private final String appForeground;

        @Expose
        @SerializedName("coverageOff")
        private final String coverageOff;

        @Expose
        @SerializedName("coverageLimited")
        private final String coverageLimited;

        @Expose
        @SerializedName("coverageNull")
        private final String coverageNull;

        @Expose
        @SerializedName("onFoot")
        private final String onFoot;

        @Expose
        @SerializedName("walking")
        private final String walking;

        @Expose
        @SerializedName("running")
        private final String running;

        @Expose
        @SerializedName("inVehicle")
        private final String inVehicle;

        /**
         * The JSON key is onBicycle, while the field and its raw getter use onBycicle; renaming
         * the field would not change the key, which SerializedName fixes.
         */
        @Expose
        @SerializedName("onBicycle")
        private final String onBycicle;

        @Expose
        @SerializedName("still")
        private final String still;

        @Expose
        @SerializedName("tilting")
        private final String tilting;

        @Expose
        @SerializedName("unknown")
        private final String unknown;

        public ConfigResponse() {
            // Defaults are reduced to their string values here so that stored defaults and JSON
            // values take the same path through LocationProfile.Companion.get.
            this.appForeground = Default.INSTANCE.getAppForeground().getValue();
            this.coverageOff = Default.INSTANCE.getCoverageOff().getValue();
            this.coverageLimited = Default.INSTANCE.getCoverageLimited().getValue();
            this.coverageNull = Default.INSTANCE.getCoverageNull().getValue();
            this.onFoot = Default.INSTANCE.getOnFootProfile().getValue();
            this.walking = Default.INSTANCE.getWalkingProfile().getValue();
            this.running = Default.INSTANCE.getRunningProfile().getValue();
            this.inVehicle = Default.INSTANCE.getInVehicleProfile().getValue();
            this.onBycicle = Default.INSTANCE.getOnBicycleProfile().getValue();
            this.still = Default.INSTANCE.getStillProfile().getValue();
            this.tilting = Default.INSTANCE.getTiltingProfile().getValue();
            this.unknown = Default.INSTANCE.getUnknownProfile().getValue();
        }

        @Override
        public LocationProfile getAppForeground() {
            return LocationProfile.Companion.get(this.appForeground);
        }

        public final String getAppForegroundRaw() {
            return this.appForeground;
        }

        @Override
        public LocationProfile getCoverageLimited() {
            return LocationProfile.Companion.get(this.coverageLimited);
        }

        public final String getCoverageLimitedRaw() {
            return this.coverageLimited;
        }

        @Override
        public LocationProfile getCoverageNull() {
            return LocationProfile.Companion.get(this.coverageNull);
        }

        public final String getCoverageNullRaw() {
            return this.coverageNull;
        }

        @Override
        public LocationProfile getCoverageOff() {
            return LocationProfile.Companion.get(this.coverageOff);
        }

        public final String getCoverageOffRaw() {
            return this.coverageOff;
        }

        public final String getInVehicle() {
            return this.inVehicle;
        }

        @Override
        public LocationProfile getInVehicleProfile() {
            return LocationProfile.Companion.get(this.inVehicle);
        }

        @Override
        public LocationProfile getOnBicycleProfile() {
            return LocationProfile.Companion.get(this.onBycicle);
        }

        public final String getOnBycicle() {
            return this.onBycicle;
        }

        public final String getOnFoot() {
            return this.onFoot;
        }

        @Override
        public LocationProfile getOnFootProfile() {
            return LocationProfile.Companion.get(this.onFoot);
        }

        public final String getRunning() {
            return this.running;
        }

        @Override
        public LocationProfile getRunningProfile() {
            return LocationProfile.Companion.get(this.running);
        }

        public final String getStill() {
            return this.still;
        }

        @Override
        public LocationProfile getStillProfile() {
            return LocationProfile.Companion.get(this.still);
        }

        public final String getTilting() {
            return this.tilting;
        }

        @Override
        public LocationProfile getTiltingProfile() {
            return LocationProfile.Companion.get(this.tilting);
        }

        public final String getUnknown() {
            return this.unknown;
        }

        @Override
        public LocationProfile getUnknownProfile() {
            return LocationProfile.Companion.get(this.unknown);
        }

        public final String getWalking() {
            return this.walking;
        }

        @Override
        public LocationProfile getWalkingProfile() {
            return LocationProfile.Companion.get(this.walking);
        }

    }

    /**
     * One location request profile: priority, interval, minimum interval, maximum wait, expiration
     * duration, maximum event count and maximum elapsed time. The priority is kept as its integer
     * value and converted by getPriority; the long and int fields are returned as stored. Several
     * fields have two getters reading the same field, such as getInterval and getIntervalInMillis.
     */
    public static final class ProfileLocationResponse implements WeplanLocationSettings {

        @Expose
        @SerializedName("priority")
        private final int rawLocationPriority;

        @Expose
        @SerializedName("interval")
        private final long interval;

        @Expose
        @SerializedName("minInterval")
        private final long minInterval;

        @Expose
        @SerializedName("maxWaitTime")
        private final long maxWait;

        @Expose
        @SerializedName("expirationDuration")
        private final long rawExpirationDurationInMillis;

        @Expose
        @SerializedName("maxEvents")
        private final int rawMaxEvents;

        @Expose
        @SerializedName("sdkMaxElapsedTime")
        private final long rawSdkMaxElapsedTime;

        public ProfileLocationResponse() {
            // The priority does not come from Default but is fixed to BalancedPowerAccuracy. It is
            // stored as an integer value so that it matches the JSON form of the priority key.
            this.rawLocationPriority = LocationPriority.BalancedPowerAccuracy.getValue();
            this.interval = Default.INSTANCE.getIntervalInMillis();
            this.minInterval = Default.INSTANCE.getMinIntervalInMillis();
            this.maxWait = Default.INSTANCE.getMaxWaitTime();
            this.rawExpirationDurationInMillis = Default.INSTANCE.getExpirationDurationInMillis();
            this.rawMaxEvents = Default.INSTANCE.getMaxEvents();
            this.rawSdkMaxElapsedTime = Default.INSTANCE.getMaxElapsedTime();
        }

        @Override
        public boolean areEventsUnlimited() {
            // Delegates the unlimited-events check to the shared WeplanLocationSettings logic,
            // passing this object.
            return WeplanLocationSettings.DefaultImpls.areEventsUnlimited(this);
        }

        @Override
        public long getExpirationDurationInMillis() {
            return this.rawExpirationDurationInMillis;
        }

        public final long getInterval() {
            return this.interval;
        }

        @Override
        public long getIntervalInMillis() {
            return this.interval;
        }

        @Override
        public long getMaxElapsedTime() {
            return this.rawSdkMaxElapsedTime;
        }

        @Override
        public int getMaxEvents() {
            return this.rawMaxEvents;
        }

        public final long getMaxWait() {
            return this.maxWait;
        }

        @Override
        public long getMaxWaitTime() {
            return this.maxWait;
        }

        public final long getMinInterval() {
            return this.minInterval;
        }

        @Override
        public long getMinIntervalInMillis() {
            return this.minInterval;
        }

        @Override
        public LocationPriority getPriority() {
            // Converted from the stored integer on every call through
            // LocationPriority.Companion.get.
            return LocationPriority.Companion.get(this.rawLocationPriority);
        }

        /**
         * The raw getters expose the stored numbers unchanged. For expiration, max events and max
         * elapsed time they match the interface getters; for priority, the raw getter gives the
         * integer rather than the converted LocationPriority.
         */
        public final long getRawExpirationDurationInMillis() {
            return this.rawExpirationDurationInMillis;
        }

        public final int getRawLocationPriority() {
            return this.rawLocationPriority;
        }

        public final int getRawMaxEvents() {
            return this.rawMaxEvents;
        }

        public final long getRawSdkMaxElapsedTime() {
            return this.rawSdkMaxElapsedTime;
        }

        @Override
        public String toJsonString() {
            // JSON rendering is delegated to the shared WeplanLocationSettings implementation,
            // passing this object.
            return WeplanLocationSettings.DefaultImpls.toJsonString(this);
        }
    }
}
