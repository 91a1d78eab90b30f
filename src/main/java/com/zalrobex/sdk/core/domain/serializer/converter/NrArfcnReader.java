/*
 * Defers reading the "nrArfcn" integer of a held JsonObject as the lazy initializer for
 * JsonSecondaryNrCellIdentity.nrArfcn(), matching the key its serializer writes.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NrArfcnReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject json;

    NrArfcnReader(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("nrArfcn");
        // A missing key yields Integer.MAX_VALUE rather than throwing.
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
