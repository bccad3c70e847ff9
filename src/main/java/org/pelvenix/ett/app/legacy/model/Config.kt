/*
 * Gson maps the androidVersion and apiKey strings from JSON keys of the same names.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Config(
    @Expose @SerializedName("androidVersion") val androidVersion: String,
    @Expose @SerializedName("apiKey") val apiKey: String,
)
