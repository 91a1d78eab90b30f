/*
 * Supplies the interceptor's lazy emptyBody holder with a new EmptyResponseBody; the stateless
 * provider is shared through the single INSTANCE.
 */
package com.zalrobex.sdk.core.repository.server.interceptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyResponseBodyProvider extends Lambda<SdkAuthInterceptor.EmptyResponseBody> implements Function0<SdkAuthInterceptor.EmptyResponseBody> {

	public static final EmptyResponseBodyProvider INSTANCE;
	static {
		INSTANCE = new EmptyResponseBodyProvider();
	}

	EmptyResponseBodyProvider() {
		super(0);
	}

	@Override
	public final SdkAuthInterceptor.EmptyResponseBody invoke() {
		return new SdkAuthInterceptor.EmptyResponseBody();
	}
}
