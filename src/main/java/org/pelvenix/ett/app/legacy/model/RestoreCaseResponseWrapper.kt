/*
 * Unwraps the JSON object whose result key holds a RestoreCaseResponse, which callers read through
 * response.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RestoreCaseResponseWrapper(
    @Expose
    @SerializedName("result")
    val response: RestoreCaseResponse
)
