/*
 * Holds an OPO record as six mutable strings that Gson maps to JSON keys of the same names.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to empty, so Kotlin also generates a no-argument constructor, and var
 * fields can be set after construction.
 */
data class LegacyOPO(
    @Expose @SerializedName("code") var code: String = "",
    @Expose @SerializedName("type") var type: String = "",
    @Expose @SerializedName("name") var name: String = "",
    @Expose @SerializedName("city") var city: String = "",
    @Expose @SerializedName("stateCode") var stateCode: String = "",
    @Expose @SerializedName("postalCode") var postalCode: String = ""
)
