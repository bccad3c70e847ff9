/*
 * Reads the JSON result key into a CreateRemoteValRequest, so this response reuses the request
 * type as its payload.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetRemoteValResponse(
        @Expose @SerializedName("result") val remoteValidation: CreateRemoteValRequest
)
