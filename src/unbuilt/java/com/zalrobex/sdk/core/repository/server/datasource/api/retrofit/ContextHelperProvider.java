/*
 * Zero-argument Kotlin function that creates a ContextHelper for a stored Context;
 * RetrofitLoginSource holds it in a lazy and adds the result to its login API as an interceptor.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit;

import android.content.Context;

import com.zalrobex.weplansdk.ContextHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContextHelperProvider extends Lambda<ContextHelper> implements Function0<ContextHelper> {
    final Context context;

    ContextHelperProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ContextHelper invoke() {
        return new ContextHelper(this.context);
    }
}
