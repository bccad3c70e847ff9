/*
 * Gson model carrying an opoCode and opoType pair under keys of the same names.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OpoCodeRequest(
    @Expose
    @SerializedName("opoCode")
    val opoCode: String,
    @Expose
    @SerializedName("opoType")
    var opoType: String,
)
