/*
 * OkHttp interceptor that sets JSON and User-Agent headers on every request and, once a login
 * response is stored, adds its OPO code, OPO type and API key. setOPOInformation rewrites the
 * stored fields, so later requests carry the new values. preference must be assigned before either
 * method is called.
 */
package org.pelvenix.ett.app.legacy.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.legacy.model.LoginResponse

object LegacyAuthInterceptor : Interceptor {

    private val OPO_CODE_KEY = "X-OPOCode"
    private val OPO_TYPE_KEY = "X-OPOType"
    private val API_KEY_KEY = "X-ApiKey"

    lateinit var preference: Preference<LoginResponse>

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("User-Agent", "TransNet/${BuildConfig.VERSION_NAME} (Android ${BTUtils.deviceName.filter { it in ' '..'~' }}; SDK ${Build.VERSION.SDK_INT})")

        // Attach the stored OPO and API key headers once a login response is saved
        if (preference.exists()) {
            val response = preference.get()
            // A null code or type is still sent, as an empty header value.
            builder.header(OPO_CODE_KEY, response.opoCode ?: "")
            builder.header(OPO_TYPE_KEY, response.opoType ?: "")
            builder.header(API_KEY_KEY, response.config.apiKey)
        }

        return chain.proceed(builder.build())
    }

    fun setOPOInformation(opoCode: String, opoType: String) {
        // Does nothing when no login response is stored.
        if (preference.exists()) {
            val response = preference.get()
            response.apply {
                this.opoType = opoType
                this.opoCode = opoCode
            }
            preference.set(response)
        }
    }

    /**
     * Later requests still carry the OPO headers, with empty values.
     */
    fun clearOPOInformation() = setOPOInformation("", "")
}
