/*
 * Describes one entry by its code, type, name, phone and address, as mutable strings that Gson
 * serializes under the listed keys.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, which gives a no-argument constructor; state and
 * zipCode use the keys stateCode and postalCode.
 */
data class OPO(
    @Expose
    @SerializedName("code")
    var code: String = "",
    @Expose
    @SerializedName("type")
    var type: String = "",
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @Expose
    @SerializedName("city")
    var city: String = "",
    @Expose
    @SerializedName("stateCode")
    var state: String = "",
    @Expose
    @SerializedName("postalCode")
    var zipCode: String = ""
)
