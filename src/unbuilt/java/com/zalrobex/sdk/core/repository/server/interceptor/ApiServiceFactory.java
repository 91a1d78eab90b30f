/*
 * Builds the Retrofit service for the token exchange when the interceptor's lazy apiService is
 * first read. It creates a Gson converter, adds a ContextInterceptor for the stored Context and a
 * second interceptor from InterceptorFactory, and binds AuthApi to the base URL read from the
 * owning SdkAuthInterceptor. Each invoke call builds a new client.
 */
package com.zalrobex.sdk.core.repository.server.interceptor;

import android.content.Context;

import com.zalrobex.weplansdk.ApiBuilder;
import com.zalrobex.weplansdk.ContextInterceptor;
import com.zalrobex.weplansdk.InterceptorFactory;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.converter.gson.GsonConverterFactory;

final class ApiServiceFactory extends Lambda<SdkAuthInterceptor.AuthApi> implements Function0<SdkAuthInterceptor.AuthApi> {
	final Context context;
	final SdkAuthInterceptor interceptor;

	ApiServiceFactory(Context context, SdkAuthInterceptor interceptor) {
		super(0);
		this.context = context;
		this.interceptor = interceptor;
	}

	@Override
	public final SdkAuthInterceptor.AuthApi invoke()
	{
		GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().create());
		ApiBuilder retrofitFactory = new ApiBuilder<>(converterFactory);
		Context context = this.context;
		return (SdkAuthInterceptor.AuthApi)retrofitFactory
				.addInterceptor(new ContextInterceptor(context))
				.addInterceptor(new InterceptorFactory().create())
				.forApi(SdkAuthInterceptor.AuthApi.class)
				.build(SdkAuthInterceptor.getApiUrl(this.interceptor));
	}
}
