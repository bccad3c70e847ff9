/*
 * Maps a JSON "result" array onto a mutable list of TransplantCenter objects.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.TransplantCenter

class TransplantCenterModelList(
    @Expose
    @SerializedName("result")
    var list: List<TransplantCenter>
)
