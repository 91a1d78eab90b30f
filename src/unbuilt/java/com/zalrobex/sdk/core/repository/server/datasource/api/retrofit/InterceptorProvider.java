/*
 * Zero-argument Kotlin function that builds a CredentialsInterceptor from a Context and client
 * credentials. RetrofitLoginSource holds it in a lazy, so the interceptor is created once, when
 * the login API proxy is first built, and that one instance then serves every login request.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit;

import android.content.Context;

import com.zalrobex.sdk.core.repository.server.interceptor.CredentialsInterceptor;
import com.zalrobex.weplansdk.ClientCredentials;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InterceptorProvider extends Lambda<CredentialsInterceptor> implements Function0<CredentialsInterceptor> {
    final ClientCredentials clientCredentials;
    final Context context;

    InterceptorProvider(Context context, ClientCredentials clientCredentials) {
        super(0);
        this.context = context;
        this.clientCredentials = clientCredentials;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CredentialsInterceptor invoke() {
        return new CredentialsInterceptor(this.context, this.clientCredentials);
    }
}
