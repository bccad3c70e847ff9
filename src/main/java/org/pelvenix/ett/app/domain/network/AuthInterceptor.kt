/*
 * Adds a JSON content type and, when a facility code is stored, facility code and type headers to
 * each request. Requests with an "auth" path segment go out without a token, and a successful
 * reply is parsed into AuthenticationModel and saved in preference. All other requests get a time
 * zone header and a bearer authorization header read from that preference. setOPOInformation
 * updates the stored facility values that later requests send.
 */
package org.pelvenix.ett.app.domain.network

import com.google.gson.Gson

import java.util.TimeZone

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.domain.servicemodel.AuthenticationModel
import org.pelvenix.ett.app.utils.abbreviation

object AuthInterceptor : Interceptor {

    private const val AUTH_KEY = "authorization"
    private const val ACTIVE_FACILITY_CODE_KEY = "X-Center-Code"
    private const val ACTIVE_FACILITY_TYPE_KEY = "X-Center-Type"
    private const val TIME_ZONE_KEY = "timeZoneId"
    /**
     * Must be assigned before any request or setOPOInformation call, because reading an unassigned
     * lateinit throws.
     */
    lateinit var preference: Preference<AuthenticationModel>

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder().header("Content-Type", "application/json")

        // An empty code sends neither facility header, so the type is never sent without the code.
        if (activeFacilityCode.isNotEmpty()){
            builder.header(ACTIVE_FACILITY_CODE_KEY, activeFacilityCode)
                    .header(ACTIVE_FACILITY_TYPE_KEY, activeFacilityType)
        }

        // Matches whole path segments only: /api/auth/token has the segments api, auth and token
        // and matches, while /api/authorize does not.
        return if (originalRequest.url().pathSegments().contains("auth")) {
            // Store the authentication result, then hand back a copy since the body was consumed
            val response = chain.proceed(builder.build())
            // string() reads and closes the body, so the text is kept both for parsing and for the
            // rebuilt response returned below.
            val originalBodyString = response.body().string()
            if (response.isSuccessful) {
                val gson = Gson().fromJson(originalBodyString, AuthenticationModel::class.java)
                preference.set(gson)
            }
            cloneResponse(response, originalBodyString)
        } else {
            // With no stored model the token getter yields "bearer " alone, so the header is still
            // sent.
            builder.header(TIME_ZONE_KEY, TimeZone.getDefault().abbreviation())
                    .header(AUTH_KEY, accessToken)
            val authenticatedRequest = builder.build()
            chain.proceed(authenticatedRequest)
        }
    }

    /**
     * Does nothing when no model is stored yet.
     */
    fun setOPOInformation(opoCode: String, opoType: String) {
        if (preference.exists()) {
            val authModel = preference.get()
            authModel.opoType = opoType
            authModel.opoCode = opoCode
            preference.set(authModel)
        }
    }

    private val accessToken: String
        get() = "bearer " + (if (preference.exists()) preference.get().accessToken else "")

    private val activeFacilityType: String
        get() = if (preference.exists()) preference.get().opoType else ""

    private val activeFacilityCode: String
        get() = if (preference.exists()) preference.get().opoCode else ""


    private fun cloneResponse(original: Response, originalBodyString: String) =
            original.newBuilder()
                    .body(ResponseBody.create(original.body().contentType(), originalBodyString))
                    .code(original.code())
                    .cacheResponse(original.cacheResponse())
                    .message(original.message())
                    .networkResponse(original.networkResponse())
                    .priorResponse(original.priorResponse())
                    .sentRequestAtMillis(original.sentRequestAtMillis())
                    .protocol(original.protocol())
                    .apply {
                        original.headers().names().forEach {
                            header(it, original.headers()[it] ?: "")
                        }
                    }
                    .build()
}
