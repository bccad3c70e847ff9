/*
 * Gson model of a legacy user, holding credentials, name fields and LegacyOPO entries, each bound
 * to its SerializedName key.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Of the name fields only middleName is nullable; userId, password, salt, opoCode and opoType have
 * no defaults, so Kotlin callers must always pass them.
 */
data class LegacyUser(
    @Expose
    @SerializedName("userId")
    var userId: String,
    @Expose
    @SerializedName("password")
    var password: String,
    @Expose
    @SerializedName("salt")
    var salt: String,
    @Expose
    @SerializedName("opOs")
    var opOs: List<LegacyOPO> = emptyList(),
    @Expose
    @SerializedName("firstName")
    var firstName: String = "",
    @Expose
    @SerializedName("lastName")
    var lastName: String = "",
    @Expose
    @SerializedName("middleName")
    var middleName: String? = "",
    @SerializedName("opoCode") @Expose
    var opoCode: String,
    @SerializedName("opoType") @Expose
    var opoType: String,
)
