/*
 * Turns the "remoteDatabaseTimestamp" number of a settings JSON object into a date when first
 * asked. If the key is absent, it falls back to the remote database date of
 * WifiProviderSettings.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.WifiProviderSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyRemoteDatabaseDate extends Lambda<WeplanDate> implements Function0<WeplanDate> {

    final JsonObject json;

    LazyRemoteDatabaseDate(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final WeplanDate invoke() {
        WeplanDate weplanDate;
        JsonElement element = this.json.get("remoteDatabaseTimestamp");
        if (element == null) {
            weplanDate = null;
        } else {
            // The stored number is the millisecond value that
            // WifiProviderSettingsSerializer.serialize writes from getMillis().
            weplanDate = new WeplanDate(Long.valueOf(element.getAsLong()), null, 2, null);
        }
        // Example: for {} the date from WifiProviderSettings.Default is returned.
        return weplanDate == null ? WifiProviderSettings.Default.INSTANCE.getRemoteDatabaseDate() : weplanDate;
    }
}
