/*
 * Builds the reflective Type of a list of Integer through IntegerListTypeToken. Gson uses that
 * Type to read and write JSON arrays of numbers.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Type;

final class TypeProvider implements Function0<Type> {
    public static final TypeProvider INSTANCE = new TypeProvider();

    TypeProvider() {}

    @Override
    public final Type invoke() {
        return new IntegerListTypeToken().getType();
    }
}
