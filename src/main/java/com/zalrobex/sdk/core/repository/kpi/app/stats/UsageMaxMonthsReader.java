/*
 * Reads the "usageMaxMonths" integer from the held settings JSON when invoked; the lazy that holds
 * this function keeps the result after the first successful read.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UsageMaxMonthsReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject json;

    UsageMaxMonthsReader(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        return this.json.get("usageMaxMonths").getAsInt();
    }
}
