/*
 * Holds five required strings that Gson writes under JSON keys matching the property names; no
 * field has a default, so every one must be given.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DonorDataRequest(
    @Expose @SerializedName("donorId") val donorId: String,
    @Expose @SerializedName("donorType") val donorType: String,
    @Expose @SerializedName("userId") val userId: String,
    @Expose @SerializedName("opoCode") val opoCode: String,
    @Expose @SerializedName("opoType") val opoType: String,
)
