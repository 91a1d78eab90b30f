/*
 * Writes market-share settings as a JSON object holding installTypes and appStates as arrays of
 * integer values, plus maxDays and sendAppName, and reads such an object back into
 * JsonMarketShareSettings. Both enum lists pass through their integer values: getValue on write
 * and Companion.fromValue on read. Each pass goes through one Gson and one list-of-Integer Type,
 * which are created lazily on first use and then shared by every call. All four fields are read
 * eagerly in the constructor, so a bad document fails during deserialize.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.AppState;
import com.zalrobex.weplansdk.InstalledApp;
import com.zalrobex.weplansdk.MarketShareSettings;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MarketShareSettingsSerializer implements ItemSerializer<MarketShareSettings> {

    public static final Companion Companion = new Companion();

    /**
     * Created on the first getGson call and reused after that.
     */
    private static final Lazy<Gson> gsonProvider = LazyKt.lazy(GsonProvider.INSTANCE);

    private static final Lazy<Type> typeProvider = LazyKt.lazy(TypeProvider.INSTANCE);

    /**
     * Holds no state of its own. Its private accessors only resolve the two static lazies, and the
     * nested settings class can call them because both sit inside the same top-level class.
     */
    public static final class Companion {

        private Companion() {}

        private final Gson getGson() {
            return gsonProvider.getValue();
        }

        private final Type getType() {
            return typeProvider.getValue();
        }
    }

    private static final class JsonMarketShareSettings implements MarketShareSettings {

        private final int maxDays;
        private final List<InstalledApp.InstallType> installTypes;
        private final List<AppState> appStates;
        private final boolean sendAppName;

        /**
         * Every key must be present. get returns null for an absent key and that result is
         * dereferenced at once, so a document without maxDays, either list or sendAppName cannot
         * be read.
         */
        public JsonMarketShareSettings(JsonObject json) {
            maxDays = json.get("maxDays").getAsInt();
            installTypes = parseInstallTypes(json);
            appStates = parseAppStates(json);
            sendAppName = json.get("sendAppName").getAsBoolean();
        }

        private static final List<AppState> parseAppStates(JsonObject json) {
            // The whole array is decoded with the shared Type, the list of integers that serialize
            // writes, so every element must be a JSON number.
            JsonArray recordJsonArray = json.get("appStates").getAsJsonArray();
            Companion companion = MarketShareSettingsSerializer.Companion;
            // Integers are decoded first and mapped afterwards; both steps keep the array order.
            List<Integer> values = companion.getGson().fromJson(recordJsonArray, companion.getType());
            List<AppState> appStates = new ArrayList<>();
            for (Integer value : values) {
                AppState.Companion appStateCompanion = AppState.Companion;
                appStates.add(appStateCompanion.fromValue(value));
            }
            return appStates;
        }

        private static final List<InstalledApp.InstallType> parseInstallTypes(JsonObject json) {
            // Follows the same steps as parseAppStates but maps each integer through
            // InstallType.Companion.fromValue. An empty array yields an empty list.
            JsonArray recordJsonArray = json.get("installTypes").getAsJsonArray();
            Companion companion = MarketShareSettingsSerializer.Companion;
            List<Integer> values = companion.getGson().fromJson(recordJsonArray, companion.getType());
            List<InstalledApp.InstallType> installTypes = new ArrayList<>();
            for (Integer value : values) {
                InstalledApp.InstallType.Companion installTypeCompanion = InstalledApp.InstallType.Companion;
                installTypes.add(installTypeCompanion.fromValue(value.intValue()));
            }
            return installTypes;
        }

        @Override
        public int getMaxDays() {
            return maxDays;
        }

        @Override
        public List<InstalledApp.InstallType> getInstallTypes() {
            return installTypes;
        }

        @Override
        public List<AppState> getAppStates() {
            return appStates;
        }

        @Override
        public boolean getSendAppName() {
            return sendAppName;
        }
    }

    @Override
    public JsonElement serialize(MarketShareSettings src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        // A null source gives a Java null, not a JsonNull, and that null is returned to the caller
        // as is.
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            Gson gson = Companion.getGson();
            // Example: two install types whose getValue results are 1 and 3 become the array
            // [1,3]. appStates is built the same way, and the keys end up in insertion order:
            // installTypes, appStates, maxDays, sendAppName.
            List<Integer> installTypes = new ArrayList<>();
            for (InstalledApp.InstallType installType : src.getInstallTypes()) {
                installTypes.add(installType.getValue());
            }
            jsonObject.add("installTypes", gson.toJsonTree(installTypes, Companion.getType()));
            Gson appStatesGson = Companion.getGson();
            List<Integer> appStates = new ArrayList<>();
            for (AppState appState : src.getAppStates()) {
                appStates.add(appState.getValue());
            }
            jsonObject.add("appStates", appStatesGson.toJsonTree(appStates, Companion.getType()));
            jsonObject.addProperty("maxDays", src.getMaxDays());
            jsonObject.addProperty("sendAppName", src.getSendAppName());
        }
        return jsonObject;
    }

    @Override
    public MarketShareSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Mirrors the null handling of serialize. Any non-null element must be a JsonObject, or
        // the cast throws.
        return json == null ? null : new JsonMarketShareSettings((JsonObject) json);
    }
}
