/*
 * Adds authentication to outgoing OkHttp requests and, when no usable API token is stored, obtains
 * one by exchanging a refresh token. A stored non-empty JWT is used directly. Otherwise a refresh
 * token is taken from storage or from a fallback login. It is sent with the client key, secret and
 * positive line-plan ids, and the returned credential is saved. A failed exchange invalidates the
 * stored token and retries once, and if no header results the request is answered locally as
 * aborted.
 */
package com.zalrobex.sdk.core.repository.server.interceptor;

import android.content.Context;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.OldLoginResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.retrofit.RetrofitLoginSource;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.AccessToken;
import com.zalrobex.weplansdk.AccountInfo;
import com.zalrobex.weplansdk.ApiCredential;
import com.zalrobex.weplansdk.AuthenticatedApiCall;
import com.zalrobex.weplansdk.ClientCredentials;
import com.zalrobex.weplansdk.InterceptorProvider;
import com.zalrobex.weplansdk.OldSdkApiCalls;
import com.zalrobex.weplansdk.RepositoryProvider;
import com.zalrobex.weplansdk.ResponseError;
import com.zalrobex.weplansdk.SdkAccount;
import com.zalrobex.weplansdk.SdkAccountRepository;
import com.zalrobex.weplansdk.SdkAuthRepository;
import com.zalrobex.weplansdk.SdkSubscription;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.http.Body;

import n.y.m_2;

public final class SdkAuthInterceptor
	extends InterceptorProvider<Interceptor>
	implements Interceptor
{
	private final ClientCredentials clientCredentials;
	private final String apiUrl;
	private final SdkAccountRepository sdkAccountRepository;
	private final SdkAuthRepository sdkAuthRepository;
	private final OldSdkApiCalls oldSdkApiCalls;
	/**
	 * Built on first use by ApiServiceFactory; Kotlin's default lazy is synchronized, so
	 * concurrent intercept calls share one AuthApi.
	 */
	private final Lazy apiService;
	/**
	 * One body serves every aborted response, which works because source hands out a new empty
	 * Buffer each time.
	 */
	private final Lazy emptyBody;

	public SdkAuthInterceptor(Context context, ClientCredentials clientCredentials, String apiUrl, SdkAccountRepository sdkAccountRepository, SdkAuthRepository sdkAuthRepository, OldSdkApiCalls oldSdkApiCalls)
	{
		this.clientCredentials = clientCredentials;
		this.apiUrl = apiUrl;
		this.sdkAccountRepository = sdkAccountRepository;
		this.sdkAuthRepository = sdkAuthRepository;
		this.oldSdkApiCalls = oldSdkApiCalls;
		this.apiService = LazyKt.lazy(new ApiServiceFactory(context, this));
		this.emptyBody = LazyKt.lazy(EmptyResponseBodyProvider.INSTANCE);
	}

	/**
	 * Bits of mask pick defaults instead of the passed values: 8 takes the account repository and
	 * 16 the auth repository from RepositoryProvider for this Context, and 32 is handled by the
	 * private constructor; with mask 48 the resolved auth repository is then handed to the new
	 * RetrofitLoginSource.
	 */
	public SdkAuthInterceptor(Context context, ClientCredentials clientCredentials, String apiUrl, SdkAccountRepository sdkAccountRepository, SdkAuthRepository sdkAuthRepository, OldSdkApiCalls oldSdkApiCalls, int mask, DefaultConstructorMarker marker)
	{
		this(context, clientCredentials, apiUrl, (mask & 8) != 0 ? RepositoryProvider.get(context).getSdkAccountRepository() : sdkAccountRepository, (mask & 16) != 0 ? RepositoryProvider.get(context).getSdkAuthRepository() : sdkAuthRepository, oldSdkApiCalls, mask);
	}

	// The default old API calls share the auth repository resolved for this interceptor
	private SdkAuthInterceptor(Context context, ClientCredentials clientCredentials, String apiUrl, SdkAccountRepository sdkAccountRepository, SdkAuthRepository sdkAuthRepository, OldSdkApiCalls oldSdkApiCalls, int mask)
	{
		this(context, clientCredentials, apiUrl, sdkAccountRepository, sdkAuthRepository, (mask & 32) != 0 ? new RetrofitLoginSource(context, clientCredentials, apiUrl, null, sdkAuthRepository, 8, null) : oldSdkApiCalls);
	}

	public static final String getApiUrl(SdkAuthInterceptor interceptor)
	{
		return interceptor.apiUrl;
	}

	// Local response returned when no authorization header could be built
	private final Response buildAbortedResponse(Request request)
	{
		// The chain is never called on this path, so nothing reaches the network; the caller gets
		// status 600 with the ABORTED message, a zero-length body and the original request.
		Response.Builder builder = new Response.Builder();
		builder.code(600);
		builder.protocol(Protocol.HTTP_2);
		builder.message(ResponseError.ABORTED.getMessage());
		builder.body((EmptyResponseBody)this.emptyBody.getValue());
		builder.request(request);

		Response build = builder.build();
		return build;
	}

	@Override
	public Interceptor getInterceptor()
	{
		return this;
	}

	private final AuthApi getApiService()
	{
		return (AuthApi)this.apiService.getValue();
	}

	private final void invalidateRefreshToken()
	{
		Logger.Log.info("Invalidation old refresh token");
		SdkAuthRepository sdkAuthRepository = this.sdkAuthRepository;
		sdkAuthRepository.invalidateAccessToken();
	}

	/**
	 * Zero-length body with no content type; every read of its source ends at once.
	 */
	static final class EmptyResponseBody extends ResponseBody
	{
		public EmptyResponseBody()
		{
		}

		@Override
		public long contentLength()
		{
			return 0L;
		}

		@Override
		public MediaType contentType()
		{
			return null;
		}

		@Override
		public BufferedSource source()
		{
			return new Buffer();
		}
	}

	@Override
	public Response intercept(Interceptor.Chain chain)
	{
		// Can trigger the fallback login and the token exchange before this request proceeds.
		String bearer = bearerHeader();
		Response response = null;
		if(bearer != null)
		{
			Request request = chain.request();
			Request.Builder builder = request.newBuilder();
			builder.b("Accept", "application/json");
			builder.b("Authorization", bearer);
			builder.method(request.method(), request.body());
			// Null unless the account has a valid Weplan account; an id of 4521 goes out as the
			// text "4521".
			Number userId = userId();
			if(userId != null)
			{
				builder.b("X-User-Id", String.valueOf(userId.intValue()));
			}
			response = chain.proceed(builder.build());
		}
		if(response != null)
		{
			return response;
		}
		Request request = chain.request();

		return buildAbortedResponse(request);
	}

	/**
	 * Single call used by getApiToken: an AuthRequest is sent as the body and the reply is read as
	 * MigrationResponse.
	 */
	interface AuthApi {
		@m_2("2.0/migrationFromApi03")
		Call<MigrationResponse> requestMigration(@Body AuthRequest request);
	}

	/**
	 * Reply shape {"auth":{"api":{"token":...}}}. Each level starts with a constructed default, so
	 * a missing key leaves an empty Auth, Api or token "", while an explicit JSON null replaces
	 * it, which is why getApiToken checks every level.
	 */
	private static final class MigrationResponse {
		@SerializedName("auth")
		@Expose
		private final Auth authResponse = new Auth();

		public MigrationResponse() {
		}

		public static final class Auth {
			@SerializedName("api")
			@Expose
			private final Api apiResponse = new Api();
			public final Api getApi() {
				return apiResponse;
			}

			public static final class Api implements ApiCredential {
				@SerializedName("token")
				@Expose
				private final String token;

				public Api() {
					token = "";
				}

				@Override
				public String getJwtToken() {
					return token;
				}
			}
		}

		public final Auth getAuth() {
			return authResponse;
		}
	}

	/**
	 * Serializes as {"refreshToken":..., "rlps":[...], "auth":{"key":..., "secret":...}}, with key
	 * and secret copied from the client credentials at construction.
	 */
	private static final class AuthRequest {
		@SerializedName("refreshToken")
		@Expose
		private final String refreshToken;
		@SerializedName("rlps")
		@Expose
		private final List<Integer> rlpIdList;
		@SerializedName("auth")
		@Expose
		private final AuthCredentials auth;

		public AuthRequest(ClientCredentials clientCredentials, String refreshToken, List<Integer> rlpIdList) {
			this.refreshToken = refreshToken;
			this.rlpIdList = rlpIdList;
			this.auth = new AuthCredentials(clientCredentials.getKey(), clientCredentials.getSecret());
		}

		private static final class AuthCredentials {
			@SerializedName("key")
			@Expose
			private final String key;
			@SerializedName("secret")
			@Expose
			private final String secret;

			public AuthCredentials(String key, String secret) {
				this.key = key;
				this.secret = secret;
			}
		}
	}

	/**
	 * Used only when no refresh token is stored: logs in with the saved username and password and
	 * returns the raw refresh token from the reply; a missing username or password, or a null
	 * reply, yields null.
	 */
	private String loginForRefreshToken() {
		AccountInfo sdkAccount = this.sdkAccountRepository.getSdkAccount();
		String username = sdkAccount.getUsername();
		if(username != null)
		{
			String password = sdkAccount.getPassword();
			if(password != null)
			{
				OldLoginResponse oldLoginResponse = (OldLoginResponse)this.oldSdkApiCalls.login(username, password).execute();
				if(oldLoginResponse != null)
				{
					return oldLoginResponse.getRawRefreshToken();
				}
			}
		}
		return null;
	}

	/**
	 * A stored JWT counts only when non-null and non-empty, so an empty one falls through to a new
	 * exchange; a stored "abc" gives "Bearer abc".
	 */
	private String bearerHeader() {

		String token = null;
		ApiCredential apiCredential = this.sdkAuthRepository.getApiCredential();
		CharSequence jwtToken = apiCredential != null ? apiCredential.getJwtToken() : null;

		boolean access = true;
		if(jwtToken != null && jwtToken.length() > 0)
		{
			access = false;
		}

		if(!access)
		{
			token = Intrinsics.stringPlus("Bearer ", jwtToken);
		}

	    if(token == null) {
			String apiToken = getApiToken(true);
			if(apiToken != null)
			{
				token = Intrinsics.stringPlus("Bearer ", apiToken);
			}
		}

		return token;
	}

	// Exchanges the refresh token for an API token; on failure the stored token may be invalidated and the exchange retried once
	private String getApiToken(boolean allowManualUpdate) {
		// Without a refresh token from either source the exchange is never called and null is
		// returned.
		String refreshToken = resolveRefreshToken();
		if(refreshToken != null) {
			ClientCredentials credentials = this.clientCredentials;
			Iterable<SdkSubscription> activeSdkSubscriptionList = this.sdkAccountRepository.getSdkAccount().getActiveSdkSubscriptionList();
			// Capacity is the subscription count when the iterable is a Collection, otherwise 10.
			Collection<Integer> collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeSdkSubscriptionList, 10));
			Iterator subscriptionIterator = activeSdkSubscriptionList.iterator();

			while(subscriptionIterator.hasNext())
			{
				collection.add(((SdkSubscription)subscriptionIterator.next()).getRelationLinePlanId());

			}

			// Only positive relation line plan ids are sent
			List rlpIdList = new ArrayList();

			Iterator collectionIterator = ((Iterable)collection).iterator();

			while (collectionIterator.hasNext()) {
				Object element = collectionIterator.next();

				// For ids [12, 0, -3, 7] the request carries [12, 7].
				if (((Number)element).intValue() > 0) rlpIdList.add(element);

			}

			AuthRequest authRequest = new AuthRequest(credentials, refreshToken, rlpIdList);

			AuthenticatedApiCall migration = new AuthenticatedApiCall<>(this.getApiService().requestMigration(authRequest), this.sdkAuthRepository);

			MigrationResponse response = (MigrationResponse)migration.execute();
			String token = null;
			if (response != null) {
				MigrationResponse.Auth auth = response.getAuth();
				if (auth != null) {
					MigrationResponse.Auth.Api api = auth.getApi();
					if (api != null) {
						// The credential is saved before its token is returned; only a null token
						// counts as failure below.
						this.sdkAuthRepository.saveApiCredential(api);
						token = api.getJwtToken();
					}
				}
			}
			// The first call passes true and the recursive one false, so a second failure returns
			// null and intercept aborts the request.
			if (token == null) {
				if (allowManualUpdate) {
					invalidateRefreshToken();
					token = getApiToken(false);
				}
				else {
					token = null;
				}
			}
			return token;
		}
		return null;
	}

	private Integer userId() {
		SdkAccount sdkAccount = this.sdkAccountRepository.getSdkAccount();
		if (!sdkAccount.hasValidWeplanAccount()) {
			return null;
		}
		return sdkAccount.getWeplanAccountId();
	}

	/**
	 * The stored access token's refresh token is used first; the fallback login runs only when the
	 * token or its refresh token is null.
	 */
	private String resolveRefreshToken() {
		AccessToken accessToken = this.sdkAuthRepository.getAccessToken();
        String refreshToken = accessToken != null ? accessToken.getRefreshToken() : null;
        return refreshToken != null ? refreshToken : loginForRefreshToken();
	}
}
