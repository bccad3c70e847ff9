/*
 * Reads a response whose only field, under key responseStatus, is a ResponseStatus object.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateTransientCaseResponse(
    @Expose @SerializedName("responseStatus")   val responseStatus: ResponseStatus
)
