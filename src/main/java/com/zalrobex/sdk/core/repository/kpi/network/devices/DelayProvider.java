/*
 * Reads the delay property of a stored network devices settings JSON object as a long, and serves
 * as the lazy initializer in JsonBackedNetworkDevicesSettings.
 */
package com.zalrobex.sdk.core.repository.kpi.network.devices;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DelayProvider extends Lambda<Long> implements Function0<Long> {

    final JsonObject json;

    DelayProvider(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Long invoke() {
        return this.json.get("delay").getAsLong();
    }
}
