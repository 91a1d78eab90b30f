package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken lets it capture its type argument, here Integer, at runtime.
 */
public final class IntegerListTypeToken extends TypeToken<Integer> {
    IntegerListTypeToken() {}
}
