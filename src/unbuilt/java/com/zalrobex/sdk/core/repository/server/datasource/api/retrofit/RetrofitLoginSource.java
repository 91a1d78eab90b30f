/*
 * Sends a password-grant token request as a form-encoded POST and returns it as an SdkRequest
 * bound to the auth repository. The constructor only stores lazies; the first login call resolves
 * the LoginApi lazy, whose builder in turn creates the Gson converter factory, the credentials
 * interceptor and the ContextHelper, each once. The proxy gets both interceptors plus a call
 * adapter from CallAdapterFactory. A second constructor supplies a Gson from SerializationFactory
 * when a Kotlin caller leaves that argument out.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit;

import android.content.Context;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.OldLoginResponse;
import com.zalrobex.weplansdk.CallAdapterFactory;
import com.zalrobex.weplansdk.ClientCredentials;
import com.zalrobex.weplansdk.LoginSource;
import com.zalrobex.weplansdk.RetrofitBuilder;
import com.zalrobex.weplansdk.RetrofitRequest;
import com.zalrobex.weplansdk.SdkAuthRepository;
import com.zalrobex.weplansdk.SdkRequest;
import com.zalrobex.weplansdk.SerializationFactory;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class RetrofitLoginSource implements LoginSource {
    private final Lazy converterFactory;
    /**
     * okHttpClient holds a CredentialsInterceptor and contextHelper a ContextHelper; both are cast
     * to Interceptor when read, so ContextHelper must be an Interceptor or the first login fails
     * at the cast.
     */
    private final Lazy contextHelper;
    private final Lazy okHttpClient;
    private final Lazy loginApi;
    private final SdkAuthRepository authRepository;

    /**
     * Every argument is checked for null before anything is stored; context and credentials stay
     * in the providers until first use.
     */
    public RetrofitLoginSource(Context context, ClientCredentials clientCredentials, String apiUrl,
                               Gson gson, SdkAuthRepository sdkAuthRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clientCredentials, "clientCredentials");
        Intrinsics.checkNotNullParameter(apiUrl, "apiUrl");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(sdkAuthRepository, "sdkAuthRepository");
        this.authRepository = sdkAuthRepository;
        this.okHttpClient = LazyKt.lazy(new InterceptorProvider(context, clientCredentials));
        this.contextHelper = LazyKt.lazy(new ContextHelperProvider(context));
        this.converterFactory = LazyKt.lazy(new ConverterFactoryProvider(gson));

        this.loginApi = LazyKt.lazy(new LoginApiProvider(apiUrl));
    }

    /**
     * Kotlin default-argument bridge. Bit 8 of mask (1 << 3, the fourth parameter) means gson was
     * omitted. The passed value is then ignored and the API Gson from SerializationFactory is
     * created instead.
     */
    public RetrofitLoginSource(Context context, ClientCredentials clientCredentials, String apiUrl,
                               Gson gson, SdkAuthRepository sdkAuthRepository, int mask, DefaultConstructorMarker marker) {
        // Only that one mask bit is tested, e.g. mask 0 keeps the given gson and mask 8 replaces
        // it; the other arguments pass through unchanged.
        this(context, clientCredentials, apiUrl, (mask & 8) != 0 ? SerializationFactory.Companion.getApiGsonBuilder$default(SerializationFactory.Companion, null, 1, null).create() : gson, sdkAuthRepository);
    }

    /**
     * Inner class so invoke can read the outer lazies; it runs at most once through the loginApi
     * lazy.
     */
    private final class LoginApiProvider extends Lambda<LoginApi> implements Function0<LoginApi> {
        private final String apiUrl;

        LoginApiProvider(String apiUrl) {
            super(0);
            this.apiUrl = apiUrl;
        }

        @Override // kotlin.jvm.functions.Function0
        public final LoginApi invoke() {
            // The converter factory is resolved first, then the credentials interceptor and
            // ContextHelper, then a new call adapter, passed to with in that order.
            RetrofitBuilder retrofitBuilder = new RetrofitBuilder(getConverterFactory());
            return (LoginApi) retrofitBuilder
                    .with(getOkHttpClient())
                    .with(getContextHelper())
                    .with(new CallAdapterFactory().create())
                    .forApi(LoginApi.class).build(apiUrl);
        }
    }

    private static interface LoginApi {
        /**
         * Form-encoded, so the three fields travel as URL-encoded key-value pairs in the body
         * instead of JSON; the Gson factory only decodes the OldLoginResponse reply.
         */
        @FormUrlEncoded
        @POST("0.3/oauth/token")
        Call<OldLoginResponse> login(@Field("grant_type") GrantType grantType,
                            @Field("username") String username,
                            @Field("password") String password);

        /**
         * toString returns the stored value, so PASSWORD renders as password rather than the
         * constant name wherever it is turned into text, such as a form field.
         */
        public static enum GrantType {
            PASSWORD("password");

            private final String value;

            @Override
            public String toString() {
                return this.value;
            }

            private GrantType(String value) {
                this.value = value;
            }
        }

    }

    private final Converter.Factory getConverterFactory() {
        return (Converter.Factory) this.converterFactory.getValue();
    }

    private final LoginApi getLoginApi() {
        return (LoginApi) this.loginApi.getValue();
    }

    private final Interceptor getOkHttpClient() {
        return (Interceptor) this.okHttpClient.getValue();
    }

    private final Interceptor getContextHelper() {
        return (Interceptor) this.contextHelper.getValue();
    }

    /**
     * The grant type is always PASSWORD; username and password go into the form body as given, and
     * nothing is sent until the wrapped Call is executed or enqueued.
     */
    @Override
    public SdkRequest<OldLoginResponse> login(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        return new RetrofitRequest<>(getLoginApi().login(LoginApi.GrantType.PASSWORD, username, password),
                this.authRepository);
    }
}
