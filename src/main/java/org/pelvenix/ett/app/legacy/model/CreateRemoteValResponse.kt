/*
 * Gson reads the JSON key result into the property named code.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateRemoteValResponse (
    @Expose @SerializedName("result") val code: String
)
