/*
 * Wraps a TissueVesselInfo so that its JSON sits under the single key "tissueVessel".
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TissueVesselInfoWrapper(
    @Expose
    @SerializedName("tissueVessel")
    val tissueVesselInfo: TissueVesselInfo
)
