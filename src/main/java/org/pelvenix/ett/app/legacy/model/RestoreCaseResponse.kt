/*
 * Restored case record as Gson deserializes it, with each property mapped from one JSON key.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RestoreCaseResponse(
    @Expose
    @SerializedName("donorId")
    val donorId: String,

    @Expose
    @SerializedName("userId")
    val user: String,

    @Expose
    @SerializedName("caseDetails")
    val details: String,

    @Expose
    @SerializedName("opoCode")
    val opoCode: String,

    @Expose
    @SerializedName("saveDate")
    val saveDate: String,

    @Expose
    @SerializedName("createdOnVersion")
    val createdOnVersion: String,

    @Expose
    @SerializedName("lastUsedVersion")
    val lastUsedVersion: String
)
