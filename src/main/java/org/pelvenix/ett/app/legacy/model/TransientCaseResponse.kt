/*
 * Reads a TransientCase from the "result" key of a response into transientCaseResult.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransientCaseResponse(
    @Expose
    @SerializedName("result")
    val transientCaseResult: TransientCase
)
