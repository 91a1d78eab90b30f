/*
 * Reads the "ipProviderList" array from a settings JSON object when first asked. It turns the
 * array into a list of strings using the shared Gson and list type from
 * WifiProviderSettingsSerializer.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class LazyIpProviderList extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {

    final JsonObject json;

    LazyIpProviderList(JsonObject json) {
        super(0);
        this.json = json;
    }

    @Override
    public final List<String> invoke() {
        // getAsJsonArray fails with a cast error if the key holds something other than an array.
        // Unlike the date and flag values, no default list is applied here.
        return (List) WifiProviderSettingsSerializer.Companion.gsonOf(WifiProviderSettingsSerializer.COMPANION)
                .fromJson(this.json.getAsJsonArray("ipProviderList"), WifiProviderSettingsSerializer.getIpProviderListType());
    }
}
