/*
 * Makes a new Gson with default settings each time it is invoked. Its shared INSTANCE is used as
 * the initializer of a lazily created Gson.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;

final class GsonProvider implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    GsonProvider() {}

    @Override
    public final Gson invoke() {
        return new GsonBuilder().create();
    }
}
