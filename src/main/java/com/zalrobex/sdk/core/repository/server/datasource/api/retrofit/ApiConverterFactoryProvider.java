/*
 * Zero-argument Kotlin function that wraps a Gson instance into a Retrofit GsonConverterFactory
 * for RetrofitKpiSource, which keeps it in a lazy.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.converter.gson.GsonConverterFactory;

final class ApiConverterFactoryProvider extends Lambda<GsonConverterFactory> implements Function0<GsonConverterFactory> {
    final Gson gson;

    ApiConverterFactoryProvider(Gson gson) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.gson = gson;
    }

    @Override // kotlin.jvm.functions.Function0
    public final GsonConverterFactory invoke() {
        // Runs once per lazy, so one factory is shared by both KPI and user API proxies.
        return GsonConverterFactory.create(this.gson);
    }
}
