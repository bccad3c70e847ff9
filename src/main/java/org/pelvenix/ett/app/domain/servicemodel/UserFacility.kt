/*
 * Describes one facility entry for a user, decoded by Gson from the keys named below; every field
 * defaults to an empty string, so keys missing from the JSON leave that value.
 */
package org.pelvenix.ett.app.domain.servicemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserFacility(
    @Expose
    @SerializedName("userTypeName")
    var userTypeName: String = "",
    @Expose
    @SerializedName("type")
    var type: String = "",
    @Expose
    @SerializedName("code")
    var code: String = "",
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("emailAddress")
    var emailAddress: String = "")
