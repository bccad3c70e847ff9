/*
 * Holds the value Gson reads from the JSON key code of the response.
 */
package org.pelvenix.ett.app.domain.servicemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateRemoteValidationResponse (
        @Expose
        @SerializedName("code")
        val code: String
)
