/*
 * Reads the "fineGrained" boolean from the held settings JSON when invoked; a Kotlin lazy in
 * JsonAppStatsSettings delays this until the getter is first called.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FineGrainedReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject json;

    FineGrainedReader(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Boolean invoke() {
        return this.json.get("fineGrained").getAsBoolean();
    }
}
