/*
 * Produces the rssnr value of the held JSON object on invocation. A missing key is reported as
 * Integer.MAX_VALUE, the same marker the serializer leaves out.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

final class RssnrProvider implements Function0<Integer> {
    private final JsonObject json;

    RssnrProvider(JsonObject json) {
        this.json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.json.get("rssnr");
        return element == null ? Integer.MAX_VALUE : element.getAsInt();
    }
}
