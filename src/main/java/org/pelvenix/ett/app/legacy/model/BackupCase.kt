/*
 * Maps a case backup to a JSON object whose capitalized keys, such as DonorID and UserId, must
 * match exactly.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BackupCase(
        @Expose @SerializedName("DonorID") val donorId: String,
        @Expose @SerializedName("UserId")  val userId: String,
        @Expose @SerializedName("CaseDetails") val details: String,
        @Expose @SerializedName("OPOCode")           val opoCode: String,
        @Expose @SerializedName("CreatedOnVersion")  val createdOnVersion: String,
        @Expose @SerializedName("LastUsedVersion")   val lastUsedVersion: String
)
