/*
 * Describes one transient case as Gson-mapped JSON, pairing donor and opo identifiers with two
 * version strings and the case body.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The caseString property maps to the JSON key "case" and holds the case as one string, not a
 * nested object.
 */
data class TransientCase(
    @Expose
    @SerializedName("donorId")
    val donorId: String,
    @Expose
    @SerializedName("opoCode")
    val opoCode: String,
    @Expose
    @SerializedName("opoType")
    val opoType: String,
    @Expose
    @SerializedName("createdOnVersion")
    val createdOnVersion: String,
    @Expose
    @SerializedName("lastUsedVersion")
    val lastUsedVersion: String,
    @Expose
    @SerializedName("case")
    val caseString: String
)
