/*
 * Reads the "usageDaily" millisecond value written from getMillis and wraps it in a WeplanDate;
 * without that key, get returns null and the first access throws.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats;

import com.zalrobex.utils.date.WeplanDate;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UsageDailyReader extends Lambda<WeplanDate> implements Function0<WeplanDate> {
    final JsonObject json;

    UsageDailyReader(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final WeplanDate invoke() {
        return new WeplanDate(this.json.get("usageDaily").getAsLong(), null, 2, null);
    }
}
