/*
 * Holds the reply to a repackage request, in which the JSON key result lands in details beside
 * both version strings.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RepackageCaseResponse(
    @Expose
    @SerializedName("result")
    val details: String,

    @Expose
    @SerializedName("createdOnVersion")
    val createdOnVersion: String,

    @Expose
    @SerializedName("lastUsedVersion")
    val lastUsedVersion: String
)
