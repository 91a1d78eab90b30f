/*
 * Keeps one DataInfoSettings value in memory and stores it as a JSON string under a single
 * preference key. getSettings returns the cached value first. If nothing is cached, it parses the
 * stored string and caches the result. If nothing is stored, it returns DataInfoSettings.Default
 * without caching it. saveSettings updates the cache at once and writes JSON in a background task,
 * so a read right after a save already sees the new value. The nested serializer converts between
 * the settings and a two-field JSON object.
 */
package com.zalrobex.sdk.core.repository.controller.data.info

import com.zalrobex.utils.async.doAsync
import com.zalrobex.weplansdk.DataInfoSettings
import com.zalrobex.weplansdk.DataInfoSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Used to persist DataInfo Settings
 */
class PreferencesDataInfoSettingsRepository(private val preferencesManager: PreferencesManager) : DataInfoSettingsRepository {

    companion object {
        /**
         * Changing this key means previously saved settings are no longer found, so reads fall
         * back to the default.
         */
        private const val PREFERENCE_KEY = "DataInfoSettings"
    }

    /**
     * Built once, on first serialization or parse.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .d()
            .e(DataInfoSettings::class.java, DataInfoSettingsSerializer())
            .create()
    }

    /**
     * Null until a save or a successful read. Default is never stored here, so every getSettings
     * call before a save rereads preferences when nothing is stored.
     */
    private var cachedSettings: DataInfoSettings? = null

    private fun readSettings(preferencesManager: PreferencesManager): DataInfoSettings? {
        // The empty default marks "nothing stored", so a stored empty string is treated the same
        // as a missing one.
        val json = preferencesManager.getStringPreference(PREFERENCE_KEY, "")
        return if (json.isNotEmpty()) {
            gson.fromJson(json, DataInfoSettings::class.java)
        } else null
    }

    override fun saveSettings(settings: DataInfoSettings) {
        // The cache is set before the asynchronous write so that getSettings does not return stale
        // data while the write is pending.
        cachedSettings = settings
        doAsync {
            val json = gson.toJson(settings, DataInfoSettings::class.java)
            preferencesManager.saveStringPreference(PREFERENCE_KEY, json)
        }
    }

    override fun getSettings(): DataInfoSettings =
        cachedSettings ?: readSettings(preferencesManager)?.apply {
            cachedSettings = this
        } ?: DataInfoSettings.Default

    private class DataInfoSettingsSerializer: JsonSerializer<DataInfoSettings>, JsonDeserializer<DataInfoSettings> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DataInfoSettings? {
            // A null element yields null. A non-object element fails the cast with a
            // ClassCastException.
            return if(json == null) null else JsonDataInfoSettings(json as JsonObject)
        }

        override fun serialize(src: DataInfoSettings?, type: Type?, context: JsonSerializationContext?): JsonElement? {
            if (src == null) return null
            val jsonObject = JsonObject()
            // For example, a source that allows deletion and keeps 30 days becomes
            // {"deleteEnabled":true,"validDays":30}.
            jsonObject.addProperty(Fields.deleteEnabled, src.canDeleteOldData())
            jsonObject.addProperty(Fields.validDays, src.getDaysToConsiderDataValid())
            return jsonObject
        }

        companion object Fields {
            const val deleteEnabled: String = "deleteEnabled"
            const val validDays: String = "validDays"
        }

        private class JsonDataInfoSettings(json: JsonObject): DataInfoSettings {

            /**
             * A missing key falls back to the matching Default value. For example, {"validDays":7}
             * gives 7 valid days with Default's delete flag.
             */
            private val deleteEnabled: Boolean = json.get(Fields.deleteEnabled)?.asBoolean ?: DataInfoSettings.Default.canDeleteOldData()
            private val validDays: Int = json.get(Fields.validDays)?.asInt ?: DataInfoSettings.Default.getDaysToConsiderDataValid()

            override fun canDeleteOldData(): Boolean {
                return deleteEnabled
            }

            override fun getDaysToConsiderDataValid(): Int {
                return validDays
            }
        }
    }
}
