package com.zalrobex.sdk.core.repository.kpi.app.stats;

import com.zalrobex.utils.date.WeplanDate;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a WeplanDate from the "usageWeekly" millisecond value each time it is invoked;
 * JsonAppStatsDates keeps the first result in a lazy so later reads reuse it.
 */
final class UsageWeeklyReader extends Lambda<WeplanDate> implements Function0<WeplanDate> {
    final JsonObject json;

    UsageWeeklyReader(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final WeplanDate invoke() {
        return new WeplanDate(this.json.get("usageWeekly").getAsLong(), null, 2, null);
    }
}
