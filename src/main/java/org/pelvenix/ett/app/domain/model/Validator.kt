/*
 * Records who validated (name, initials), the UTC time it happened, and the field values involved,
 * using exposed and explicitly keyed Gson properties.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Validator(
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("initials")
    var initials: String = "",
    @Expose
    @SerializedName("validationUtcDateTime")
    var validationUtcDateTime: Date? = null,
    @Expose
    @SerializedName("fields")
    var fields: List<ValidatorField> = ArrayList()
)

/**
 * This is validationUtcDateTime under a shorter name, so it is null until a time is set.
 */
val Validator.date get() = validationUtcDateTime
