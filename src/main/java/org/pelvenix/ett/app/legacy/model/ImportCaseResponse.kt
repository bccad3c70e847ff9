/*
 * Carries the case as one string from the result key, alongside two version strings.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so no equals, hashCode or copy are generated.
 */
class ImportCaseResponse(
    @Expose @SerializedName("result") val caseString: String,
    @Expose @SerializedName("createdOnVersion") val createdOnVersion: String,
    @Expose @SerializedName("lastUsedVersion") val lastUsedVersion: String,
)
