/*
 * Builds a plain Gson with default settings each time it is invoked. It serves as the one
 * initializer for the shared Gson that WifiProviderSettingsSerializer builds lazily.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonHolder extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonHolder INSTANCE = new GsonHolder();

    GsonHolder() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new GsonBuilder().create();
    }
}
