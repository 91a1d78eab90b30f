package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken lets it capture its type argument, here a list of Integer, at runtime.
 */
public final class IntegerListTypeToken extends TypeToken<List<Integer>> {
    IntegerListTypeToken() {}
}
