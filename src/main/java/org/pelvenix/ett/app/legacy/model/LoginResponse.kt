/*
 * Login result pairing a LegacyUser with a Config.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * token, opoCode and opoType carry no SerializedName, so Gson uses their property names as JSON
 * keys.
 */
data class LoginResponse(

    @Expose
    @SerializedName("user")
    var user: LegacyUser,
    @Expose
    @SerializedName("config")
    var config: Config,
    @Expose
    var token: String? = "",
    @Expose
    var opoCode: String? = "",
    @Expose
    var opoType: String? = ""
)
