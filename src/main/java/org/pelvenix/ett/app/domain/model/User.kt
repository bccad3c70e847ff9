/*
 * Holds one user's account record for Gson: name parts, a hasher label, the password with its salt
 * and creation time, and facility links. Each property has @Expose and an explicit JSON key, so it
 * stays mapped when Gson handles only exposed fields.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.pelvenix.ett.app.domain.servicemodel.UserFacility

/**
 * Every property has a default, so JSON that lacks a key leaves that property at its default
 * value.
 */
data class User(
    @Expose
    @SerializedName("userName")
    var userName: String = "",
    @Expose
    @SerializedName("firstName")
    var firstName: String = "",
    @Expose
    @SerializedName("middleName")
    var middleName: String = "",
    @Expose
    @SerializedName("lastName")
    var lastName: String = "",
    @Expose
    @SerializedName("hasher")
    var hasher: String = "",
    @Expose
    @SerializedName("password")
    var password: String = "",
    @Expose
    @SerializedName("salt")
    var salt: String = "",
    @Expose
    @SerializedName("passwordCreatedUtcDateTime")
    var passwordCreatedUtcDateTime: Date? = null,
    @Expose
    @SerializedName("userFacilities")
    var userFacilities: List<UserFacility> = ArrayList()
)
