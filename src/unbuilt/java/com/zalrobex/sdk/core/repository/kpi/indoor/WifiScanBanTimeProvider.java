/*
 * Supplies wifiScanBanTime for a JSON-backed indoor settings view, running once as the lazy
 * initializer in JsonBackedIndoorKpiBase.
 */
package com.zalrobex.sdk.core.repository.kpi.indoor;

import com.zalrobex.weplansdk.IndoorKpiBaseSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WifiScanBanTimeProvider extends Lambda<Long> implements Function0<Long> {

    final JsonObject json;

    WifiScanBanTimeProvider(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Long invoke() {
        Long value = null;
        // JsonObject.get returns null for an absent key, so {} yields the default's
        // wifiScanBanTime, while {"wifiScanBanTime":30000} yields 30000.
        JsonElement element = this.json.get("wifiScanBanTime");
        if (element != null) {
            value = element.getAsLong();
        }
        // Missing value falls back to the default settings
        return value == null ? IndoorKpiBaseSettings.Default.INSTANCE.getWifiScanBanTime() : value.longValue();
    }
}
