/*
 * Stores indoor KPI settings in a preferences manager as two JSON strings, one for the base indoor
 * values and one for sensor acquisition values, and rebuilds them on read. Base values go through
 * a shared, lazily built Gson that GsonHolder configures with IndoorKpiBaseSerializer. That
 * serializer writes a single wifiScanBanTime field and reads it back into a view that parses the
 * field on first access. Sensor values use their own toJsonString and parse methods. getSettings
 * loads both parts once, wraps them in a snapshot and caches it, while saveSettings writes both
 * parts and replaces the cache with the object it was given.
 */
package com.zalrobex.sdk.core.repository.kpi.indoor;

import com.zalrobex.weplansdk.IndoorKpiBaseSettings;
import com.zalrobex.weplansdk.IndoorKpiSettings;
import com.zalrobex.weplansdk.IndoorSettingsRepository;
import com.zalrobex.weplansdk.PreferencesManager;
import com.zalrobex.weplansdk.SensorAcquisitionSettings;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

public final class PreferencesIndoorSettingsRepository implements IndoorSettingsRepository {

    /**
     * Holds the two parts that getSettings built from preferences, whether parsed or default. Both
     * fields are final, so a snapshot never changes after construction.
     */
    private static final class SettingsSnapshot implements IndoorKpiSettings {
        private final IndoorKpiBaseSettings indoor;
        private final SensorAcquisitionSettings sensorSettings;

        public SettingsSnapshot(IndoorKpiBaseSettings indoor, SensorAcquisitionSettings sensorSettings) {
            this.indoor = indoor;
            this.sensorSettings = sensorSettings;
        }

        @Override
        public IndoorKpiBaseSettings getIndoorSettings() {
            return this.indoor;
        }

        @Override
        public SensorAcquisitionSettings getSensorSettings() {
            return this.sensorSettings;
        }
    }

    /**
     * Converts base indoor settings to and from JSON for the Gson built in GsonHolder. Only
     * wifiScanBanTime is written, and on read it is parsed only when first asked for.
     */
    static final class IndoorKpiBaseSerializer implements JsonSerializer<IndoorKpiBaseSettings>, JsonDeserializer<IndoorKpiBaseSettings> {

        static {
            new DefaultsMarker(null);
        }

        /** Settings view that reads its values lazily from the stored JSON object. */
        static final class JsonBackedIndoorKpiBase implements IndoorKpiBaseSettings {
            /**
             * The value is computed by WifiScanBanTimeProvider on the first getValue call and
             * reused afterwards, so changes made to the JSON object after that are not seen.
             */
            private final Lazy wifiScanBanTimeLazy;

            public JsonBackedIndoorKpiBase(JsonObject json) {
                this.wifiScanBanTimeLazy = LazyKt.lazy(new WifiScanBanTimeProvider(json));
            }

            private final long readWifiScanBanTime() {
                // The lazy is untyped, so its value is cast through Number before it is unboxed to
                // long.
                return ((Number) this.wifiScanBanTimeLazy.getValue()).longValue();
            }

            @Override
            public long getWifiScanBanTime() {
                return readWifiScanBanTime();
            }
        }

        public static final class DefaultsMarker {
            private DefaultsMarker() {
            }

            public DefaultsMarker(DefaultConstructorMarker marker) {
                this();
            }
        }

        public IndoorKpiBaseSerializer() {
        }

        @Override
        public IndoorKpiBaseSettings deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            // A non-null element is cast to JsonObject, so an array or primitive element throws
            // ClassCastException here. No field is read until getWifiScanBanTime is called.
            if (jsonElement == null) {
                return null;
            } else {
                return new JsonBackedIndoorKpiBase((JsonObject) jsonElement);
            }
        }

        @Override
        public JsonElement serialize(IndoorKpiBaseSettings src, Type type, JsonSerializationContext context) {
            JsonObject jsonObject;
            // Example: a source whose getWifiScanBanTime returns 60000 becomes
            // {"wifiScanBanTime":60000}. A null source yields null rather than an empty object.
            if (src == null) {
                jsonObject = null;
            } else {
                jsonObject = new JsonObject();
                jsonObject.addProperty("wifiScanBanTime", Long.valueOf(src.getWifiScanBanTime()));
            }
            return jsonObject;
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every repository instance. GsonHolder builds the Gson on the first getValue call,
     * and it is reused after that.
     */
    private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonHolder.INSTANCE);
    /**
     * Null until the first getSettings or saveSettings call. After that it is returned without
     * reading preferences again, so changes made to these preferences outside this instance are
     * not seen.
     */
    private IndoorKpiSettings cachedSettings;
    private final PreferencesManager preferencesManager;

    public PreferencesIndoorSettingsRepository(PreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    /** Lazily created Gson instance with the indoor settings serializer registered. */
    public static final Lazy getGsonDelegate() {
        return gsonLazy;
    }

    private final void saveIndoorKpiSettings(IndoorKpiBaseSettings settings) {
        // Passing the interface type rather than the runtime class, for example
        // JsonBackedIndoorKpiBase, makes Gson use the adapter set up for IndoorKpiBaseSettings.
        String json = Companion.getGson(Companion).toJson(settings, IndoorKpiBaseSettings.class);
        PreferencesManager preferencesManager = this.preferencesManager;
        preferencesManager.saveStringPreference("IndoorKpiBaseSettings", json);
    }

    private final void saveSensorSettings(SensorAcquisitionSettings settings) {
        // Sensor settings bypass Gson and are stored in whatever form their own toJsonString
        // produces.
        this.preferencesManager.saveStringPreference("IndoorSensorSettings", settings.toJsonString());
    }

    private final IndoorKpiBaseSettings loadIndoorKpiSettings() {
        IndoorKpiBaseSettings indoorKpiBaseSettings;
        // The empty default means that a missing key and a stored empty string both fall through
        // to the defaults.
        String value = this.preferencesManager.getStringPreference("IndoorKpiBaseSettings", "");
        if (value.length() > 0) {
            // Example: a stored {"wifiScanBanTime":30000} gives a view whose getWifiScanBanTime
            // returns 30000, while a stored {} gives the default's value through
            // WifiScanBanTimeProvider.
            Object parsed = Companion.getGson(Companion).fromJson(value, IndoorKpiBaseSettings.class);
            return (IndoorKpiBaseSettings) parsed;
        }
        indoorKpiBaseSettings = IndoorKpiBaseSettings.Default.INSTANCE;
        return indoorKpiBaseSettings;
    }

    private final SensorAcquisitionSettings loadSensorSettings() {
        SensorAcquisitionSettings sensorSettings;
        String value = this.preferencesManager.getStringPreference("IndoorSensorSettings", "");
        if (value.length() > 0) {
            sensorSettings = SensorAcquisitionSettings.Companion.parse(value);
            if (sensorSettings != null) {
                return sensorSettings;
            }
        }
        // Nothing stored or stored value could not be parsed
        sensorSettings = SensorAcquisitionSettings.Default.INSTANCE;
        return sensorSettings;
    }

    @Override
    public void saveSettings(IndoorKpiSettings settings) {
        // Both preferences are written before the cache is replaced, so if a write throws,
        // getSettings keeps returning the previous settings. The caller's object itself is cached,
        // not a reparsed copy.
        saveIndoorKpiSettings(settings.getIndoorSettings());
        saveSensorSettings(settings.getSensorSettings());
        this.cachedSettings = settings;
    }

    /**
     * Example: with nothing stored, both loaders return their Default instances and the snapshot
     * wrapping them is cached. Every later call then returns that same snapshot until saveSettings
     * replaces it.
     */
    @Override
    public IndoorKpiSettings getSettings() {
        IndoorKpiSettings snapshot = this.cachedSettings;
        if (snapshot == null) {
            snapshot = new SettingsSnapshot(loadIndoorKpiSettings(), loadSensorSettings());
            this.cachedSettings = snapshot;
        }
        return snapshot;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Casts the untyped lazy value back to Gson. The static getGson(Companion) overload below
         * only forwards here and is what the repository calls.
         */
        private final Gson getGson() {
            Object value = PreferencesIndoorSettingsRepository.getGsonDelegate().getValue();
            return (Gson) value;
        }

        public static final Gson getGson(Companion companion) {
            return companion.getGson();
        }
    }
}
