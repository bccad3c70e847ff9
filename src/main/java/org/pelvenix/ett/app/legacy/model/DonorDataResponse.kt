/*
 * Wraps a single DonorData, read by Gson from the response's result key.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.servicemodel.DonorData

data class DonorDataResponse(
    @Expose @SerializedName("result") val donorData: DonorData
)
