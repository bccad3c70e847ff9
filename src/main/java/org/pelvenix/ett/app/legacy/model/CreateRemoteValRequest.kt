/*
 * Holds the request body Gson writes for a remote validation: donor and OPO codes, validator name
 * and initials, and fields.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateRemoteValRequest (
    @Expose @SerializedName("donorId")          val donorId: String,
    @Expose @SerializedName("opoCode")          val opoCode: String,
    @Expose @SerializedName("opoType")          val opoType: String,
    @Expose @SerializedName("validatorName")    val validatorName: String,
    @Expose @SerializedName("validatorInitials") val validatorInitials: String,
    @Expose @SerializedName("fields")           val fields: List<RemoteValidationField>
)
