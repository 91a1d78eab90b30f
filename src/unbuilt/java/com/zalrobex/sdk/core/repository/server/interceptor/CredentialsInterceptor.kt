/*
 * Rewrites each outgoing OkHttp request and then passes it to the rest of the chain. A form body
 * is rebuilt with its original fields, followed by client id, client secret, time zone and, when
 * one resolves, a three-letter language code. Any other body, or none, is kept as it is. Every
 * request then gets an X-User-Id header and the headers from extraHeaders.
 */
package com.zalrobex.sdk.core.repository.server.interceptor

import android.content.Context
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ClientCredentials
import com.zalrobex.weplansdk.InterceptorProvider
import com.zalrobex.weplansdk.PermissionRepository
import com.zalrobex.weplansdk.RepositoryProvider
import com.zalrobex.weplansdk.SdkAccountRepository
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import java.util.Locale
import java.util.MissingResourceException

class CredentialsInterceptor(context: Context, private val clientCredentials: ClientCredentials): InterceptorProvider<Interceptor>(), Interceptor {

    /**
     * Looked up through RepositoryProvider only on first access, which is during the first
     * intercepted request.
     */
    private val sdkRepository: SdkAccountRepository by lazy { RepositoryProvider.get(context).getSdkAccountRepository() }

    private val permissionChecker: PermissionRepository by lazy { RepositoryProvider.get(context).getPermissionRepository() }

    private class EmptyResponseBody : ResponseBody() {
        override fun contentType(): MediaType? {
            return null
        }

        override fun contentLength(): Long {
            return 0
        }

        override fun source(): BufferedSource {
            return Buffer()
        }
    }

    /**
     * New fields go after the copied ones, so a form that already has client_id ends up with two
     * entries of that name. The language field is left out entirely when iso3Language returns
     * null.
     */
    private fun appendCredentials(formBody: FormBody): FormBody {
        return copyFormBuilder(formBody).apply {
            add("client_id", clientCredentials.getClientId())
            add("client_secret", clientCredentials.getClientSecret())
            add("timezone", timeZone)

            iso3Language?.let {
                add("language", it)
            }
        }.build()
    }

    private fun copyFormBuilder(formBody: FormBody): FormBody.Builder {
        return FormBody.Builder().apply {
            (0 until formBody.size()).forEach {
                // addEncoded is used because encodedName and encodedValue are already
                // percent-encoded, and add would encode them a second time.
                this.addEncoded(formBody.encodedName(it), formBody.encodedValue(it))
            }
        }
    }

    private fun Iterable<Pair<String, String>>.setHeaders(builder: Request.Builder) {
        forEach {
            // header replaces any earlier value under the same name, so when two pairs share a
            // name the later one wins.
            builder.header(it.first, it.second)
        }
    }

    private val Interceptor.Chain.myRequest: Request
        get() {
            val request: Request.Builder
            // The safe cast gives null for JSON, multipart or absent bodies, which then take the
            // pass-through branch below.
            val requestBody = request().body() as? FormBody
            if (requestBody != null) {
                val formBody = appendCredentials(requestBody)
                request = request().newBuilder()
                    .method(
                        request().method(),
                        formBody
                    )
            } else {
                request = request().newBuilder()
                    .method(
                        request().method(),
                        request().body()
                    )
            }

            // The string template turns a null account id into the text "null", so this header is
            // set on every request.
            request.header("X-User-Id", "${weplanAccountId}")

            val builder = request
            // These are applied after X-User-Id, so an extra header with that name replaces it.
            extraHeaders().setHeaders(builder)

            return request.build()
        }

    private fun getResponse(request: Request, chain: Interceptor.Chain): Response =
        chain.proceed(request)

    private val emptyResponse: ResponseBody by lazy { EmptyResponseBody() }

    private val timeZone: String
        get() = WeplanDateUtils.getDefaultTimeZone()

    private val iso3Language: String?
        get() {
            return try {
                // This throws MissingResourceException when the locale has no three-letter code;
                // the error is logged and null is returned.
                Locale.getDefault().isO3Language
            } catch (e: MissingResourceException) {
                Logger.error(e, "Error to obtain the current Language ISO")
                null
            }
        }

    private val weplanAccountId: Int?
        get() {
            val sdkAccount = sdkRepository.getSdkAccount()
            // Only an account that reports a valid Weplan account yields its id; otherwise the
            // result is null.
            return when (sdkAccount.hasValidWeplanAccount()) {
                true -> sdkAccount.weplanAccountId
                false -> null
            }
        }

    override fun getInterceptor(): Interceptor = this

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.myRequest
            .let { getResponse(it, chain) }
    }
}
