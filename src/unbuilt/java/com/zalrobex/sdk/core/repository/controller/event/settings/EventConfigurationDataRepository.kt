/*
 * Stores TriggerSettings as JSON under one preference key, keeps an in-memory cache, and notifies
 * registered listeners on each save. Construction starts a background read that warms the cache.
 * getSettings is synchronized, so that read and a caller's read do not both parse at once.
 * requestSettings resolves the settings in the background, then on the UI thread registers the
 * callback and hands it the current value. Each later saveSettings call invokes every registered
 * callback synchronously on the saving thread. DefaultTriggerSettings, with both triggers enabled,
 * is returned when nothing is stored.
 */
package com.zalrobex.sdk.core.repository.controller.event.settings

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.TriggerSettings
import com.zalrobex.weplansdk.TriggerSettingsRepository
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
 * Used to persist event trigger settings
 */
class EventConfigurationDataRepository(private val preferencesManager: PreferencesManager) : TriggerSettingsRepository {

    companion object {
        private const val PREFERENCE_KEY = "TriggerSettings"
    }

    /**
     * Null until a save or a successful read. The default object is never cached here.
     */
    private var cachedTriggerSettings: TriggerSettings? = null

    private val gson: Gson by lazy {
        GsonBuilder()
            .d()
            .e(TriggerSettings::class.java, TriggerSettingsSerializer())
            .create()
    }

    /**
     * Grows by one entry per requestSettings call, and nothing in this class removes entries.
     */
    private val callbacks = mutableListOf<(TriggerSettings) -> Unit>()

    /**
     * Loads settings on a background thread at construction so later getSettings calls can hit the
     * cache. It follows the properties above, so they are initialized before the background read.
     */
    init {
        doAsync { getSettings() }
    }

    private fun readSettings(preferencesManager: PreferencesManager): TriggerSettings? {
        val json = preferencesManager.getStringPreference(PREFERENCE_KEY, "")
        // An empty stored string counts as nothing stored.
        return if (json.isNotEmpty()) gson.fromJson(json, TriggerSettings::class.java) else null
    }

    override fun saveSettings(triggerSettings: TriggerSettings) {
        // Listeners below receive this same object directly rather than a value re-read from
        // preferences.
        cachedTriggerSettings = triggerSettings
        doAsync {
            val json: String = gson.toJson(triggerSettings, TriggerSettings::class.java)
            preferencesManager.saveStringPreference(PREFERENCE_KEY, json)
        }
        callbacks.forEach {
            it.invoke(triggerSettings)
        }
    }

    override fun requestSettings(callback: (TriggerSettings) -> Unit) {
        doAsync {
            val settings = getSettings()
            uiThread {
                // The callback is added only after the first value is computed. From then on it
                // also receives every later save.
                callbacks.add(callback)
                callback.invoke(settings)
            }
        }
    }

    /**
     * The cache check, preference read and cache fill happen under one instance lock, so the read
     * started in init and a concurrent caller see one consistent cache.
     */
    @Synchronized
    fun getSettings(): TriggerSettings =
        cachedTriggerSettings
            ?: readSettings(preferencesManager)?.apply { cachedTriggerSettings = this }
            ?: DefaultTriggerSettings

    private object DefaultTriggerSettings : TriggerSettings {
        /**
         * Both triggers are enabled when nothing has been stored.
         */
        override fun isBadAccuracyTriggerAvailable(): Boolean = true
        override fun isScanWifiTriggerAvailable(): Boolean = true
    }

    private class TriggerSettingsSerializer : JsonSerializer<TriggerSettings>, JsonDeserializer<TriggerSettings> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): TriggerSettings =
            JsonTriggerSettings(json as JsonObject)

        override fun serialize(src: TriggerSettings?, type: Type?, context: JsonSerializationContext?): JsonElement =
            JsonObject().apply {
                src?.run {
                    // For example, wifi scanning on and bad accuracy off becomes
                    // {"scanWifi":true,"badAccuracy":false}.
                    addProperty(Fields.scanWifi, isScanWifiTriggerAvailable())
                    addProperty(Fields.badAccuracy, isBadAccuracyTriggerAvailable())
                }
            }

        private class JsonTriggerSettings(jsonObject: JsonObject) : TriggerSettings {
            /**
             * Unlike the data info parser, there is no default fallback here, so the stored object
             * must contain both boolean keys.
             */
            private val scanWifiAvailable: Boolean = jsonObject.get(Fields.scanWifi).asBoolean
            private val badAccuracyAvailable: Boolean = jsonObject.get(Fields.badAccuracy).asBoolean

            override fun isBadAccuracyTriggerAvailable(): Boolean = badAccuracyAvailable
            override fun isScanWifiTriggerAvailable(): Boolean = scanWifiAvailable
        }

        companion object Fields {
            const val scanWifi = "scanWifi"
            const val badAccuracy = "badAccuracy"
        }
    }

}
