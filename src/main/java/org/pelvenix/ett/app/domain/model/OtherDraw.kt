/*
 * Describes one additional draw as a mutable record that Gson reads and writes under the keys
 * given by @SerializedName, with @Expose marking each field for inclusion when Gson is set to
 * require it. Because every parameter has a default, a no-argument constructor exists, so keys
 * missing from the JSON keep these defaults: draw number 0, label type BLOOD_WITHOUT_ABO, empty
 * strings and null dates.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * drawTimeZone defaults to the device's time zone as it is when the object is constructed, not
 * when it is serialized, and it can still be set to null.
 */
data class OtherDraw(
    @Expose
    @SerializedName("drawNumber")
    var drawNumber: Int = 0,

    @Expose
    @SerializedName("labelTypeCode")
    var labelTypeCode: LabelType = LabelType.BLOOD_WITHOUT_ABO,

    @Expose
    @SerializedName("drawUtcDateTime")
    var drawUtcDateTime: Date? = null,

    @Expose
    @SerializedName("drawTimeZone")
    var drawTimeZone: TimeZone? = TimeZone.getDefault(),

    @Expose
    @SerializedName("initials")
    var initials: String = "",

    @Expose
    @SerializedName("recoveryDate")
    var recoveryDate: Date? = null,

    @Expose
    @SerializedName("description")
    var description: String = "",

    @Expose
    @SerializedName("comment")
    var comment: String = ""
)
