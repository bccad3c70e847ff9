/*
 * Holds the string from a JSON "token" key; it is mutable and empty by default.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @Expose
    @SerializedName("token")
    var token: String = ""
)
