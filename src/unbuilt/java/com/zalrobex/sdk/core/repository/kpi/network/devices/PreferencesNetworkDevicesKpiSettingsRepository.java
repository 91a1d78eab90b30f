/*
 * Persists network device KPI settings, a delay and a timeout, as one JSON string in a preferences
 * manager. Writes and reads go through a shared Gson that GsonHolder builds lazily with
 * NetworkDevicesSettingsSerializer. That serializer writes both fields and reads them back into a
 * view that parses each field only when its getter is first called. getSettings returns the cached
 * settings when present and otherwise loads from preferences, while saveSettings writes the JSON
 * and caches the object it was given.
 */
package com.zalrobex.sdk.core.repository.kpi.network.devices;

import com.zalrobex.weplansdk.NetworkDevicesKpiSettingsRepository;
import com.zalrobex.weplansdk.NetworkDevicesSettings;
import com.zalrobex.weplansdk.PreferencesManager;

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

public final class PreferencesNetworkDevicesKpiSettingsRepository implements NetworkDevicesKpiSettingsRepository {

    /**
     * Both directions work on a JSON object with exactly two number properties, delay and timeout.
     */
    static final class NetworkDevicesSettingsSerializer implements JsonSerializer<NetworkDevicesSettings>, JsonDeserializer<NetworkDevicesSettings> {

        static {
            new DefaultsMarker(null);
        }

        /** Settings view that reads its values lazily from the stored JSON object. */
        static final class JsonBackedNetworkDevicesSettings implements NetworkDevicesSettings {
            /**
             * Each lazy runs its provider once, on the first getValue call. A missing or
             * non-numeric field therefore fails only when that getter is first called, not during
             * deserialization.
             */
            private final Lazy timeoutLazy;
            private final Lazy delayLazy;

            public JsonBackedNetworkDevicesSettings(JsonObject json) {
                this.timeoutLazy = LazyKt.lazy(new TimeoutProvider(json));
                this.delayLazy = LazyKt.lazy(new DelayProvider(json));
            }

            private final long readDelay() {
                return ((Number) this.delayLazy.getValue()).longValue();
            }

            private final int readTimeout() {
                // timeout is read as int and delay as long, the same types the serializer writes.
                return ((Number) this.timeoutLazy.getValue()).intValue();
            }

            @Override
            public long getDelay() {
                return readDelay();
            }

            @Override
            public int getTimeout() {
                return readTimeout();
            }

            @Override
            public String toJsonString() {
                // Uses the interface's default toJsonString, passing this view.
                return NetworkDevicesSettings.DefaultImpls.toJsonString(this);
            }
        }

        public static final class DefaultsMarker {
            private DefaultsMarker() {
            }

            public DefaultsMarker(DefaultConstructorMarker marker) {
                this();
            }
        }

        public NetworkDevicesSettingsSerializer() {
        }

        @Override
        public NetworkDevicesSettings deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            // A non-null element must be a JsonObject or the cast throws ClassCastException, and
            // neither field is read yet.
            if (jsonElement == null) {
                return null;
            } else {
                return new JsonBackedNetworkDevicesSettings((JsonObject) jsonElement);
            }
        }

        @Override
        public JsonElement serialize(NetworkDevicesSettings src, Type type, JsonSerializationContext context) {
            JsonObject jsonObject;
            // Example: delay 500 and timeout 3000 become {"delay":500,"timeout":3000}. A null
            // source yields null.
            if (src == null) {
                jsonObject = null;
            } else {
                jsonObject = new JsonObject();
                jsonObject.addProperty("delay", Long.valueOf(src.getDelay()));
                jsonObject.addProperty("timeout", Integer.valueOf(src.getTimeout()));
            }
            return jsonObject;
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all instances. GsonHolder builds it on the first getValue call, and it is reused
     * after that.
     */
    private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonHolder.INSTANCE);
    /**
     * Set by saveSettings, and by loadSettings when a stored value is parsed. While it stays null,
     * getSettings reads preferences on every call.
     */
    private NetworkDevicesSettings cachedSettings;
    private final PreferencesManager preferencesManager;

    public PreferencesNetworkDevicesKpiSettingsRepository(PreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    // Reads the stored settings and caches them; falls back to defaults when nothing is stored
    private static final NetworkDevicesSettings loadSettings(PreferencesNetworkDevicesKpiSettingsRepository preferencesNetworkDevicesKpiSettingsRepository) {
        String value = preferencesNetworkDevicesKpiSettingsRepository.preferencesManager.getStringPreference("NetworkDevicesSettings", "");
        // Only a parsed result is assigned to cachedSettings. When the preference is empty, the
        // Default instance is returned uncached and the next call reads the preference again.
        // Example: a stored {"delay":500,"timeout":3000} is parsed, cached and returned as a view
        // reporting 500 and 3000.
        return value.length() == 0 ? NetworkDevicesSettings.Default.INSTANCE : (NetworkDevicesSettings) (preferencesNetworkDevicesKpiSettingsRepository.cachedSettings = (NetworkDevicesSettings) Companion.getGson(Companion).fromJson(value, NetworkDevicesSettings.class));
    }

    /** Lazily created Gson instance with the network devices settings serializer registered. */
    public static final Lazy getGsonDelegate() {
        return gsonLazy;
    }

    @Override
    public void saveSettings(NetworkDevicesSettings settings) {
        PreferencesManager manager = this.preferencesManager;
        // Passing the interface type makes Gson use the adapter for NetworkDevicesSettings rather
        // than one for the runtime class. The cache changes only after the write, and it holds the
        // caller's object itself.
        String json = Companion.getGson(Companion).toJson(settings, NetworkDevicesSettings.class);
        manager.saveStringPreference("NetworkDevicesSettings", json);
        this.cachedSettings = settings;
    }

    @Override
    public NetworkDevicesSettings getSettings() {
        // A non-null cache skips all preference access.
        return this.cachedSettings == null ? loadSettings(this) : this.cachedSettings;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGson() {
            // Casts the untyped lazy value back to Gson. The static overload below only forwards
            // here.
            return (Gson) PreferencesNetworkDevicesKpiSettingsRepository.getGsonDelegate().getValue();
        }

        public static final Gson getGson(Companion companion) {
            return companion.getGson();
        }
    }
}
