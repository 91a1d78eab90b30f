/*
 * Extends the JSON from InternetDataReadable.Serializer with the data's duration and, when Wi‑Fi
 * info is present, its SSID and remote id, then returns that same object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.internet.model.InternetDataReadable
import com.zalrobex.weplansdk.InternetData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class TimedInternetDataSerializer : JsonSerializer<InternetData> {
    override fun serialize(
        src: InternetData,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The cast needs the base serializer to return a JSON object.
        val jsonSerialization =
            InternetDataReadable.Serializer().serialize(src, typeOfSrc, context) as JsonObject

        with(jsonSerialization) {
            addProperty("duration", src.duration)
            // Without Wi‑Fi info, both Wi‑Fi keys are left out rather than written as null.
            src.wifiInfo?.let {
                addProperty("wifiSsid", it.ssid)
                addProperty("wifiProvider", it.remoteId)
            }
        }

        return jsonSerialization
    }
}
