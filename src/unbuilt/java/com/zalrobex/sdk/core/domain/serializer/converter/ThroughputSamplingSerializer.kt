/*
 * Converts a ThroughputSampling to and from JSON with a sample counter, a sample duration in
 * millis and a list of connection types stored as their int values. Reading is lenient:
 * SerializedThroughputSampling fills each missing key from ThroughputSampling.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.ThroughputSampling
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ThroughputSamplingSerializer : ItemSerializer<ThroughputSampling> {

    companion object {
        /**
         * Token for List<Int>, used both to write the connection values and to parse them back.
         */
        private val connectionListType: Type = object : TypeToken<List<Int>>() {}.type

        private val gson: Gson get() = gsonLazy.value
        /**
         * A plain Gson built on first use and shared by every instance. It only handles the int
         * list.
         */
        private val gsonLazy: Lazy<Gson> = lazy {
            GsonBuilder()
                .create()
        }
    }

    override fun serialize(
        src: ThroughputSampling?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let { safeSrc ->
            JsonObject().apply {
                addProperty("sampleCounter", safeSrc.sampleCounter)
                addProperty("sampleMillis", safeSrc.sampleMillis)

                // Each ConnectionType is written as its value, so two entries with values 1 and 3
                // become [1,3]. Reading maps each int back through ConnectionType.from.
                add(
                    "connectionTypeList",
                    safeSrc.connectionValues.map { it.value }
                        .let { gson.toJsonTree(it, connectionListType) }
                )

            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ThroughputSampling? {
        return json?.let { safeJson ->
            val jsonObject: JsonObject = safeJson as JsonObject
            // Returns from deserialize directly. A null element gives null, and a non-object fails
            // the cast.
            return SerializedThroughputSampling(jsonObject)
        }
    }

    private class SerializedThroughputSampling(json: JsonObject) : ThroughputSampling {
        /**
         * Only an absent key triggers the Default fallback. For example, {"sampleCounter":5} takes
         * sampleMillis and the connection list from Default.
         */
        override val sampleCounter: Int = json["sampleCounter"]?.asInt
            ?: ThroughputSampling.Default.sampleCounter

        override val sampleMillis: Long = json["sampleMillis"]?.asLong
            ?: ThroughputSampling.Default.sampleMillis

        override val connectionValues: List<ConnectionType> =
            json.getAsJsonArray("connectionTypeList")?.let { it ->
                (gson.fromJson<List<Int>>(it, connectionListType) as List<Int>).map {
                    ConnectionType.from(it)
                }
            } ?: ThroughputSampling.Default.connectionValues


    }
}
