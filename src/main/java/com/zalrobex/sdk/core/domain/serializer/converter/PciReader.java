/*
 * Defers reading the "pci" integer of a held JsonObject as the lazy initializer for
 * JsonSecondaryLteCellIdentity.pci(), so the lookup happens on the first call.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PciReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject json;

    PciReader(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("pci");
        // A missing key yields Integer.MAX_VALUE; for example {"earfcn":10} gives pci 2147483647.
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
