/*
 * Keeps temporal ID settings as one JSON string in preferences under "TemporalIdSettings" and
 * caches in memory the last value read or written. getSettings returns the cache; if it is empty,
 * it parses the stored string with a Gson that TemporalIdGsonProvider builds once and all
 * instances share; if nothing is stored, it returns TemporalIdSettings.Default. updateSettings
 * sets the cache and then writes the serialized form. TemporalIdSettingsSerializer writes two
 * keys, and its deserialize wraps an object in DeserializedTemporalIdSettings, which fills any
 * absent key from the defaults.
 */
package com.zalrobex.sdk.core.repository.identity.temporal;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.PreferencesManager;
import com.zalrobex.weplansdk.SettingsRepository;
import com.zalrobex.weplansdk.TemporalIdSettings;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

public final class PreferencesTemporalIdSettingsRepository implements SettingsRepository<TemporalIdSettings> {
    public static final Companion COMPANION = new Companion(null);
    private static final Lazy<Gson> gsonProvider = LazyKt.lazy(TemporalIdGsonProvider.INSTANCE);
    private final PreferencesManager preferencesManager;
    /**
     * Null until a stored or written value exists; the Default fallback is never put here, so
     * getSettings re-reads preferences on every call while nothing is saved.
     */
    private TemporalIdSettings cachedSettings;

    public PreferencesTemporalIdSettingsRepository(PreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    private final TemporalIdSettings loadSettings() {
        // A missing key yields the empty default, which the length check maps to null without
        // calling Gson.
        String json = this.preferencesManager.getStringPreference("TemporalIdSettings", "");
        TemporalIdSettings settings;
        if (json.length() > 0) {
            Gson gson = COMPANION.gson();
            settings = gson.fromJson(json, TemporalIdSettings.class);
        } else {
            settings = null;
        }

        return settings;
    }

    @Override
    public void updateSettings(TemporalIdSettings settings) {
        // The cache changes before the save call, so it holds the new value even if that call
        // throws.
        this.cachedSettings = settings;
        this.preferencesManager.saveStringPreference("TemporalIdSettings", Companion.gson(COMPANION).toJson(settings, TemporalIdSettings.class));
    }

    @Override
    public TemporalIdSettings getSettings() {
        // Example: with nothing stored, loadSettings returns null, the cache stays null and
        // Default.INSTANCE is returned; once a string is stored, the next call parses and caches
        // it, and later calls skip preferences.
        TemporalIdSettings loaded = this.cachedSettings;
        TemporalIdSettings result = loaded;
        if (loaded == null) {
            loaded = this.loadSettings();
            if (loaded == null) {
                loaded = null;
            } else {
                this.cachedSettings = loaded;
            }

            result = loaded;
            if (loaded == null) {
                // Nothing stored yet: fall back to the defaults
                result = TemporalIdSettings.Default.INSTANCE;
            }
        }

        return result;
    }

    public static final Lazy getGsonProvider() {
        return gsonProvider;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first call runs TemporalIdGsonProvider through the static lazy; later calls, from
         * this or any other instance, get the same Gson.
         */
        private final Gson gson() {
            Object value = gsonProvider.getValue();
            return (Gson)value;
        }

        public static final Gson gson(Companion companion) {
            return companion.gson();
        }
    }

    /**
     * Read-side settings parsed at construction: each key that is present is read from the object,
     * and each absent key takes the value TemporalIdSettings.Default reports.
     */
    private static final class DeserializedTemporalIdSettings implements TemporalIdSettings {
        private final boolean realAccountInfoEnabled;
        private final int validDays;

        public DeserializedTemporalIdSettings(JsonObject json) {
            JsonElement element = json.get("realAccountInfoEnabled");
            Boolean enabled;
            // json.get gives null only when the key is absent, and that is the case that selects
            // the default below.
            if (element == null) {
                enabled = null;
            } else {
                enabled = element.getAsBoolean();
            }

            boolean enabledValue;
            if (enabled != null) {
                enabledValue = enabled;
            } else {
                enabledValue = TemporalIdSettings.Default.INSTANCE.isRealAccountInfoEnabled();
            }

            this.realAccountInfoEnabled = enabledValue;
            // Example: {"validDays":7} gives validDays 7 with realAccountInfoEnabled from Default,
            // and {} takes both values from Default.
            element = json.get("validDays");
            Integer days;
            if (element == null) {
                days = null;
            } else {
                days = element.getAsInt();
            }

            int daysValue;
            if (days != null) {
                daysValue = days;
            } else {
                daysValue = TemporalIdSettings.Default.INSTANCE.getValidDays();
            }

            this.validDays = daysValue;
        }

        @Override
        public int getValidDays() {
            return this.validDays;
        }

        @Override
        public boolean isRealAccountInfoEnabled() {
            return this.realAccountInfoEnabled;
        }
    }

    /**
     * Writes realAccountInfoEnabled and validDays, the same key names
     * DeserializedTemporalIdSettings reads back.
     */
    static final class TemporalIdSettingsSerializer implements ItemSerializer<TemporalIdSettings> {
        public static final Companion Companion = new Companion(null);

        @Override
        public JsonElement serialize(TemporalIdSettings settings, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result;
            // Null settings give a null element instead of an object.
            if (settings == null) {
                result = null;
            } else {
                JsonObject jsonObject = new JsonObject();

                result = jsonObject;
                jsonObject.addProperty("realAccountInfoEnabled", Boolean.valueOf(settings.isRealAccountInfoEnabled()));
                jsonObject.addProperty("validDays", Integer.valueOf(settings.getValidDays()));
            }

            return (JsonElement)result;
        }

        @Override
        public TemporalIdSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            DeserializedTemporalIdSettings result;
            if (json == null) {
                result = null;
            } else {
                // The cast throws ClassCastException when the element is not a JSON object, such
                // as a bare number or an array.
                result = new DeserializedTemporalIdSettings((JsonObject)json);
            }

            return (TemporalIdSettings)result;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
