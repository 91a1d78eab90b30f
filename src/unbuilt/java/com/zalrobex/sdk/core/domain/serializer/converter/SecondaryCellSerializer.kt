/*
 * Converts a secondary cell, meaning a cell identity type plus its identity and optional signal
 * objects, to and from JSON. The cell type id is always written. Identity and signal are written
 * and read only for the NR, LTE, WCDMA and GSM types listed in the companion, through one Gson
 * built by SecondaryCellGsonFactory from that same class list. Reading picks the concrete identity
 * and signal classes from the type's descriptor, so the type key must be resolved before either
 * object is parsed.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.SecondaryCellGsonFactory
import com.zalrobex.weplansdk.SecondaryIdentity
import com.zalrobex.weplansdk.SecondarySignal
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryCellSerializer: ItemSerializer<SecondaryCell<SecondaryIdentity, SecondarySignal>> {

    companion object {
        /**
         * Holds the identity and signal class of each supported technology. isSupported tests
         * membership of the identity class, and the list is also handed to the Gson factory.
         */
        private val secondaryCellClasses: List<Class<*>> = listOf(
            CellIdentity.NR.descriptor.identityClass,
            CellIdentity.NR.descriptor.signalClass,
            CellIdentity.LTE.descriptor.identityClass,
            CellIdentity.LTE.descriptor.signalClass,
            CellIdentity.WCDMA.descriptor.identityClass,
            CellIdentity.WCDMA.descriptor.signalClass,
            CellIdentity.GSM.descriptor.identityClass,
            CellIdentity.GSM.descriptor.signalClass,
        )

        private val gson: Gson get() = gsonLazy.value

        /**
         * Created once on first access and shared by every instance of this serializer.
         */
        private val gsonLazy: Lazy<Gson> = lazy {
            SecondaryCellGsonFactory.create(secondaryCellClasses)
        }
    }

    private fun isSupported(cellIdentity: CellIdentity): Boolean {
        return secondaryCellClasses.contains(cellIdentity.descriptor.identityClass)
    }

    override fun serialize(
        src: SecondaryCell<SecondaryIdentity, SecondarySignal>?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let { safeSrc ->
            JsonObject().apply {
                addProperty("type", safeSrc.cellIdentity.id)

                // For an unsupported type the output is only {"type": id}, which deserialize later
                // turns into null.
                if (isSupported(safeSrc.cellIdentity)) {
                    // The runtime typeClass of the value, not the declared generic type, selects
                    // how Gson writes it.
                    safeSrc.identity.let { identity ->
                        add(
                            "identity",
                            gson.toJsonTree(identity, identity.typeClass)
                        )
                    }

                    // A null signal leaves out the signalStrength key.
                    safeSrc.signal?.let { signal ->
                        add(
                            "signalStrength",
                            gson.toJsonTree(signal, signal.typeClass)
                        )
                    }
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SecondaryCell<SecondaryIdentity, SecondarySignal>? {
        return json?.let { safeJson ->
            safeJson as JsonObject

            // The type key is required, and its int goes through CellIdentity.from to find the
            // descriptor.
            val cellType = CellIdentity.from(safeJson["type"].asInt)

            if (isSupported(cellType)) {
                // Without an identity object the let yields null, so the whole result is null even
                // when a signal is present.
                safeJson.get("identity")?.asJsonObject?.let { identityObject ->
                    val identity = gson.fromJson(
                        identityObject,
                        cellType.descriptor.identityClass
                    )

                    val signal = safeJson.get("signalStrength")?.asJsonObject?.let {
                        gson.fromJson(
                            it,
                            cellType.descriptor.signalClass
                        )
                    }

                    // Signal is null here when the signalStrength key is missing.
                    SecondaryCell.create(identity as SecondaryIdentity, signal as SecondarySignal?)
                }
            } else null
        }
    }
}
