/*
 * Models a transplant center for Gson; every property has a matching serialized name and defaults
 * to an empty string, so a no-argument instance can be built.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransplantCenter(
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
    @SerializedName("state")
    var state: String = "",

    @Expose
    @SerializedName("zipCode")
    var zipCode: String = ""
)
