package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Wraps the organ info under the "organInfo" JSON key.
 */
data class OrganInfoWrapper(
    @Expose @SerializedName("organInfo") val organInfo: OrganInfo
)
