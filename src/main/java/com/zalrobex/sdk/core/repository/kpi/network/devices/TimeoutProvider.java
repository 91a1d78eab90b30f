/*
 * Reads the timeout property of a stored network devices settings JSON object as an int, and runs
 * once as the lazy initializer in JsonBackedNetworkDevicesSettings.
 */
package com.zalrobex.sdk.core.repository.kpi.network.devices;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimeoutProvider extends Lambda<Integer> implements Function0<Integer> {

    final JsonObject json;

    TimeoutProvider(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        return this.json.get("timeout").getAsInt();
    }
}
