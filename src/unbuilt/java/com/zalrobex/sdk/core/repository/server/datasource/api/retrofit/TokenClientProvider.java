/*
 * Zero-argument Kotlin function that asks a ClientProvider for its Token interceptor;
 * RetrofitKpiSource holds it in a lazy and adds it only to the KPI API, not the user API.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit;

import com.zalrobex.weplansdk.ClientProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;

final class TokenClientProvider extends Lambda<Interceptor> implements Function0<Interceptor> {
    final ClientProvider interceptorsProvider;

    TokenClientProvider(ClientProvider clientProvider) {
        super(0);
        this.interceptorsProvider = clientProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Interceptor invoke() {
        // get() on the returned provider yields the interceptor instance.
        return this.interceptorsProvider.getProvider(ClientProvider.ClientType.Token).get();
    }
}
