/*
 * Maps a JSON "result" array onto a list of LegacyUser entries.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserModelList(
    @Expose
    @SerializedName("result")
    var list: List<LegacyUser>
)
