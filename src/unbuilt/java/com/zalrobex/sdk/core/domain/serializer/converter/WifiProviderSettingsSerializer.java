/*
 * Converts Wi-Fi provider settings to and from JSON. serialize writes ssidInfoEnabled, the remote
 * database date as milliseconds, and the IP provider URL list as a JSON array; a null input gives
 * null. deserialize wraps the object in ProviderSettings, whose three values are each read on
 * first access through a Kotlin lazy. The date and the flag fall back to
 * WifiProviderSettings.Default when their keys are absent. A single default Gson, built lazily
 * from GsonHolder and reached through Companion.gsonOf, converts the list in both directions using
 * the shared list type token.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.WifiProviderSettings;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.List;

public final class WifiProviderSettingsSerializer implements ItemSerializer<WifiProviderSettings> {

    /**
     * The shared Companion instance, passed to gsonOf both by this serializer and by
     * LazyIpProviderList.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Built on the first getValue and reused afterwards; lazy() without a mode synchronizes that
     * first build.
     */
    private static final Lazy<Gson> gsonDelegate = LazyKt.lazy(GsonHolder.INSTANCE);

    /**
     * The anonymous TypeToken subclass keeps the generic list type, which a plain List.class would
     * lose, so Gson handles the elements as strings.
     */
    private static final Type ipProviderListType = new TypeToken<List<? extends String>>() {
    }.getType();

    public static final Type getIpProviderListType() {
        return ipProviderListType;
    }

    public static final Lazy getGsonDelegate() {
        return gsonDelegate;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGson() {
            // The cast holds because gsonDelegate is final and GsonHolder, which returns a Gson,
            // is its only initializer.
            Object value = WifiProviderSettingsSerializer.getGsonDelegate().getValue();
            return (Gson) value;
        }

        public static final Gson gsonOf(Companion companion) {
            return companion.getGson();
        }
    }

    /**
     * Settings view over one JSON object. Each value is parsed separately the first time its
     * getter is called, then cached.
     */
    static final class ProviderSettings implements WifiProviderSettings {

        private final Lazy lazyRemoteDatabaseDate;

        private final Lazy lazySsidInfoEnabled;

        private final Lazy lazyIpProviderList;

        /**
         * Only the lazies are created here. A bad value in the JSON throws at its getter, not
         * during deserialize.
         */
        public ProviderSettings(JsonObject json) {
            this.lazyRemoteDatabaseDate = LazyKt.lazy(new LazyRemoteDatabaseDate(json));
            this.lazySsidInfoEnabled = LazyKt.lazy(new LazySsidInfoEnabled(json));
            this.lazyIpProviderList = LazyKt.lazy(new LazyIpProviderList(json));
        }

        private final List<String> ipProviderList() {
            Object value = this.lazyIpProviderList.getValue();
            return (List) value;
        }

        private final WeplanDate remoteDatabaseDate() {
            return (WeplanDate) this.lazyRemoteDatabaseDate.getValue();
        }

        private final boolean ssidInfoEnabled() {
            return ((Boolean) this.lazySsidInfoEnabled.getValue()).booleanValue();
        }

        @Override
        public boolean canUseWifiIdentityInfo() {
            return WifiProviderSettings.DefaultImpls.canUseWifiIdentityInfo(this);
        }

        @Override
        public List<String> getIpProviderUrlList() {
            return ipProviderList();
        }

        @Override
        public WeplanDate getRemoteDatabaseDate() {
            return remoteDatabaseDate();
        }

        @Override
        public boolean isSsidInfoEnabled() {
            return ssidInfoEnabled();
        }
    }

    @Override
    public JsonElement serialize(WifiProviderSettings src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json;
        if (src == null) {
            json = null;
        } else {
            JsonObject settingsJson = new JsonObject();
            settingsJson.addProperty("ssidInfoEnabled", src.isSsidInfoEnabled());
            // getRemoteDatabaseDate() must be non-null. Its millis go under
            // remoteDatabaseTimestamp, which LazyRemoteDatabaseDate reads back.
            settingsJson.addProperty("remoteDatabaseTimestamp", src.getRemoteDatabaseDate().getMillis());
            // The list goes through the same Gson and type token that LazyIpProviderList uses, so
            // both directions agree on the element type.
            settingsJson.add("ipProviderList", Companion.gsonOf(COMPANION).toJsonTree(src.getIpProviderUrlList(), ipProviderListType));
            json = settingsJson;
        }
        return json;
    }

    @Override
    public WifiProviderSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element gives null settings; any non-null element must be a JsonObject or the
        // cast fails.
        return json == null ? null : new ProviderSettings((JsonObject) json);
    }
}
