/*
 * Subclassing TypeToken keeps List<? extends Float> available at runtime for Gson conversions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SensorValuesDecodeToken extends TypeToken<List<? extends Float>> {
    SensorValuesDecodeToken() {}
}
