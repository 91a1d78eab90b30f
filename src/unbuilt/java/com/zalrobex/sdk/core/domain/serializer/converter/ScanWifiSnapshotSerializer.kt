/*
 * Converts a WifiSnapshot to and from a flat JSON object with Gson. Serializing writes the date as
 * millis plus timezone, the scan list as an array, optional Wi‑Fi data and location, the mobility
 * status value and the total count. Nested values go through a private Gson that has the WifiData,
 * ScanWifi and Location2 serializers registered. Deserializing wraps the JSON object in
 * SerializedWifiSnapshot, which reads every field once when it is built, so the returned snapshot
 * keeps no reference to the JSON.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.ConnectionState
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScanWifi
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiSnapshot
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ScanWifiSnapshotSerializer: ItemSerializer<WifiSnapshot> {

    companion object {
        private const val TIMESTAMP = "timestamp"
        private const val TIMEZONE = "timezone"
        private const val WIFI_SCAN_LIST = "wifiScanList"
        private const val WIFI_DATA = "wifiData"
        private const val LOCATION = "location"
        private const val MOBILITY_STATUS = "mobilityStatus"
        private const val TOTAL_WIFI_COUNT = "totalWifiCount"
    }

    /**
     * Built on first use and kept per instance. The registered adapters set the JSON shape of
     * nested Wi‑Fi data, scan entries and location, and the same Gson reads them back during
     * deserialize.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(WifiData::class.java, WifiDataSerializer())
            .registerTypeAdapter(ScanWifi::class.java, ScanWifiSerializer())
            .registerTypeAdapter(Location2::class.java, LocationSerializer())
            .create()
    }

    override fun serialize(
        src: WifiSnapshot?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        return JsonObject().apply {
            // A null snapshot yields an empty JSON object rather than JsonNull.
            if (src == null) return@apply

            // TIMESTAMP
            val localDate = src.date.toLocalDate()
            // The date is stored as two keys, millis and timezone, which the reader combines back
            // into a WeplanDate.
            addProperty(TIMESTAMP, localDate.millis)
            addProperty(TIMEZONE, localDate.timezone)

            // SCAN LIST
            val wifiScanList = src.wifiScanList.toTypedArray().let {
                // Written through an array type token, while the reader parses the same JSON array
                // with a List token.
                gson.toJsonTree(
                    it,
                    ScanWifiArrayTypeToken().type
                )
            }
            add(WIFI_SCAN_LIST, wifiScanList)

            // WIFI DATA
            src.wifiData?.let {
                // Null Wi‑Fi data and null location leave their keys out entirely, and the reader
                // treats a missing key as null.
                add(WIFI_DATA, gson.toJsonTree(it, WifiData::class.java))
            }

            // LOCATION
            src.location?.let {
                add(LOCATION, gson.toJsonTree(it, Location2::class.java))
            }

            // MOBILITY STATUS
            addProperty(MOBILITY_STATUS, src.mobilityStatus.value)

            // TOTAL COUNT
            addProperty(TOTAL_WIFI_COUNT, src.totalWifiCount)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WifiSnapshot {

        // The element must be a JSON object, or the cast fails.
        val jsonObject = json as JsonObject
        return SerializedWifiSnapshot(jsonObject, gson)
    }

    private class ScanWifiArrayTypeToken: TypeToken<Array<ScanWifi>>()

    /**
     * Properties are initialized in declaration order from the constructor's JSON. Timestamp and
     * timezone are required, while Wi‑Fi data, location, mobility status and total count have
     * fallbacks.
     */
    private class SerializedWifiSnapshot(json: JsonObject, gson: Gson): WifiSnapshot {
        override val date: WeplanDate = WeplanDate(json[TIMESTAMP].asLong,
            json[TIMEZONE].asString)


        override val wifiData: WifiData? = if (json.has(WIFI_DATA)) {
            gson.fromJson(json.getAsJsonObject(WIFI_DATA), WifiData::class.java)
        } else null

        override val location: Location2? = if (json.has(LOCATION)) {
            gson.fromJson(json.getAsJsonObject(LOCATION), Location2::class.java)
        } else null

        override val wifiScanList: List<ScanWifi> = gson.fromJson(
            json.getAsJsonArray(WIFI_SCAN_LIST),
            ScanWifiListTypeToken().type
        )

        private class ScanWifiListTypeToken: TypeToken<List<ScanWifi>>()

        /**
         * A missing key gives UNKNOWN, and a present one is mapped from its stored string by
         * MobilityStatus.from.
         */
        override val mobilityStatus: MobilityStatus =
            if (json.has(MOBILITY_STATUS)) {
                MobilityStatus.from(json.get(MOBILITY_STATUS).asString)
            } else MobilityStatus.UNKNOWN

        /**
         * Falls back to the parsed list size, so wifiScanList must stay declared above this
         * property. For example, a record with three scan entries and no count key reads back a
         * total of 3.
         */
        override val totalWifiCount: Int =
            if (json.has(TOTAL_WIFI_COUNT)) {
                json[TOTAL_WIFI_COUNT].asInt
            } else wifiScanList.size

        /**
         * Connection state is never written by serialize, so every deserialized snapshot reports
         * Default.
         */
        override val connectionState: ConnectionState
            get() = ConnectionState.Default
    }
}
