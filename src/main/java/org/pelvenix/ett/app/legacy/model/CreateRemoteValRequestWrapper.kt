/*
 * Nests the request under remoteValidation, so Gson writes {"remoteValidation": {...}} around the
 * CreateRemoteValRequest fields.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateRemoteValRequestWrapper (
    @Expose @SerializedName("remoteValidation") val remoteValidationRequest: CreateRemoteValRequest,
)
