/*
 * Holds the token response that Gson maps from JSON, with defaults so it can be built empty.
 */
package org.pelvenix.ett.app.domain.servicemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthenticationModel(
        @Expose
        @SerializedName("access_token")
        var accessToken: String = "",

        @Expose
        @SerializedName("token_type")
        var tokenType: String = "",

        @Expose
        @SerializedName("expires_in")
        var expiresIn: Int = 0,
        @Expose
        var opoCode: String = "",
        @Expose
        var opoType: String = "") {
}
