/*
 * Sends KPI events, logins and Wi-Fi provider lookups over a Retrofit API, returning each as an
 * SdkRequest that wraps the Retrofit Call together with the auth repository. The constructor only
 * stores lazies, so no interceptor, converter or API proxy exists until a request method first
 * runs. Two proxies are built from the same converter factory and interceptors: KpiApi adds the
 * token interceptor, UserApi does not. Each lazy resolves at most once, so both proxies share one
 * instance of each interceptor.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.retrofit;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.LoginResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.WifiProviderResponse;
import com.zalrobex.weplansdk.ClientProvider;
import com.zalrobex.weplansdk.KpiDataEvent;
import com.zalrobex.weplansdk.KpiMapping;
import com.zalrobex.weplansdk.Kpi;
import com.zalrobex.weplansdk.KpiSource;
import com.zalrobex.weplansdk.LoginData;
import com.zalrobex.weplansdk.RetrofitBuilder;
import com.zalrobex.weplansdk.RetrofitRequest;
import com.zalrobex.weplansdk.SdkAuthRepository;
import com.zalrobex.weplansdk.SdkRequest;
import com.zalrobex.weplansdk.WifiProviderRequest;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public final class RetrofitKpiSource implements KpiSource {
    /**
     * Lazies hold untyped values; the private getters cast them to Converter.Factory, Interceptor
     * or the API interface, so a provider returning another type fails at that cast.
     */
    private final Lazy converterFactory;
    private final Lazy chuckerClient;
    private final Lazy tokenClient;
    private final Lazy userAgentClient;
    private final Lazy kpiApi;
    private final Lazy loggerClient;
    private final Lazy userApi;
    private final SdkAuthRepository authRepository;

    /**
     * Any null argument makes the constructor throw before a field is set; apiUrl is kept by both
     * API providers and passed to build when each proxy is first made.
     */
    public RetrofitKpiSource(String apiUrl, ClientProvider interceptorsProvider, Gson gson, SdkAuthRepository sdkAuthRepository) {
        Intrinsics.checkNotNullParameter(apiUrl, "apiUrl");
        Intrinsics.checkNotNullParameter(interceptorsProvider, "interceptorsProvider");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(sdkAuthRepository, "sdkAuthRepository");
        this.authRepository = sdkAuthRepository;
        this.loggerClient = LazyKt.lazy(new LoggerClientProvider(interceptorsProvider));
        this.tokenClient = LazyKt.lazy(new TokenClientProvider(interceptorsProvider));
        this.userAgentClient = LazyKt.lazy(new UserAgentClientProvider(interceptorsProvider));
        this.chuckerClient = LazyKt.lazy(new ChuckerClientProvider(interceptorsProvider));
        this.converterFactory = LazyKt.lazy(new ApiConverterFactoryProvider(gson));
        this.userApi = LazyKt.lazy(new UserApiProvider(apiUrl));
        this.kpiApi = LazyKt.lazy(new KpiApiProvider(apiUrl));
    }


    /**
     * Not static, because invoke reads the outer converter and interceptor lazies; running it
     * resolves those first.
     */
    private final class UserApiProvider extends Lambda<UserApi> implements Function0<UserApi> {
        private final String apiUrl;

        UserApiProvider(String apiUrl) {
            super(0);
            this.apiUrl = apiUrl;
        }

        @Override // kotlin.jvm.functions.Function0
        public final UserApi invoke() {
            // Interceptors are passed in the order user agent, logger, Chucker; no token
            // interceptor here.
            return (UserApi) new RetrofitBuilder(getConverterFactory())
                    .with(getUserAgentClient())
                    .with(getLoggerClient())
                    .with(getChuckerClient())
                    .forApi(UserApi.class).build(apiUrl);
        }
    }

    private final class KpiApiProvider extends Lambda<KpiApi> implements Function0<KpiApi> {
        private final String apiUrl;

        KpiApiProvider(String apiUrl) {
            super(0);
            this.apiUrl = apiUrl;
        }

        @Override // kotlin.jvm.functions.Function0
        public final KpiApi invoke() {
            // Same chain as UserApi with the token interceptor after the user agent one, so login,
            // KPI and Wi-Fi calls all pass through it.
            return (KpiApi) new RetrofitBuilder(getConverterFactory())
                    .with(getUserAgentClient())
                    .with(getTokenClient())
                    .with(getLoggerClient())
                    .with(getChuckerClient())
                    .forApi(KpiApi.class).build(apiUrl);
        }
    }

    /**
     * The LoginData body is serialized by the Gson converter factory and the reply decoded as
     * LoginResponse.
     */
    private static interface UserApi {
        @POST("2.0/user")
        Call<LoginResponse> postUser(@Body LoginData data);
    }

    private static interface KpiApi {
        /**
         * {kpi} is filled from the kpi argument, which Retrofit URL-encodes as a path segment; the
         * reply body is decoded as a plain Object.
         */
        @POST("2.0/kpi/{kpi}")
        Call<Object> sendKpi(@Body KpiDataEvent<Object> kpiDataEvent, @Path("kpi") String kpi);

        @POST("2.0/login")
        Call<LoginResponse> login(@Body LoginData loginData);

        @POST("2.0/wifiProvider")
        Call<WifiProviderResponse> getWifiProvider(@Body WifiProviderRequest wifiProviderRequest);
    }

    /**
     * First access runs ApiConverterFactoryProvider; later calls return the same factory.
     */
    private final Converter.Factory getConverterFactory() {
        return (Converter.Factory) this.converterFactory.getValue();
    }

    private final Interceptor getChuckerClient() {
        return (Interceptor) this.chuckerClient.getValue();
    }

    private final Interceptor getLoggerClient() {
        return (Interceptor) this.loggerClient.getValue();
    }

    private final Interceptor getTokenClient() {
        return (Interceptor) this.tokenClient.getValue();
    }

    private final Interceptor getUserAgentClient() {
        return (Interceptor) this.userAgentClient.getValue();
    }

    private final KpiApi getKpiApi() {
        return (KpiApi) this.kpiApi.getValue();
    }

    private final UserApi getUserApi() {
        return (UserApi) this.userApi.getValue();
    }

    /**
     * The path segment comes from KpiMapping.INSTANCE.getPath for the given kpi. The returned
     * request wraps a Call that sends nothing until it is executed or enqueued.
     */
    @Override
    public SdkRequest<Object> sendKpi(KpiDataEvent<Object> kpiDataEvent, Kpi<?, ?> kpi) {
        Intrinsics.checkNotNullParameter(kpiDataEvent, "kpiDataEvent");
        Intrinsics.checkNotNullParameter(kpi, "kpi");
        return new RetrofitRequest<>(getKpiApi().sendKpi(kpiDataEvent, KpiMapping.INSTANCE.getPath(kpi)),
                this.authRepository);
    }

    /**
     * Goes through KpiApi, so unlike loginUser this login passes the token interceptor; both post
     * LoginData and decode LoginResponse.
     */
    @Override
    public SdkRequest<LoginResponse> login(LoginData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new RetrofitRequest<>(getKpiApi().login(data),
                this.authRepository);
    }

    /**
     * Both strings are packed into one WifiProviderRequest body.
     */
    @Override
    public SdkRequest<WifiProviderResponse> getWifiProvider(String ipProviderUrl, String ip) {
        Intrinsics.checkNotNullParameter(ipProviderUrl, "ipProviderUrl");
        Intrinsics.checkNotNullParameter(ip, "ip");
        return new RetrofitRequest<>(getKpiApi().getWifiProvider(new WifiProviderRequest(ipProviderUrl, ip)),
                this.authRepository);
    }

    /**
     * Uses UserApi, whose chain has no token interceptor; the first call here is what builds that
     * proxy.
     */
    @Override
    public SdkRequest<LoginResponse> loginUser(LoginData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new RetrofitRequest<>(getUserApi().postUser(data),
                this.authRepository);
    }
}
