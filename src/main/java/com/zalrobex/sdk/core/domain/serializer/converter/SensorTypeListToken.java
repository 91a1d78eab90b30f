/*
 * Subclassing TypeToken keeps List<? extends String> available at runtime for Gson conversions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SensorTypeListToken extends TypeToken<List<? extends String>> {
    SensorTypeListToken() {}
}
