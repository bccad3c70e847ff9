package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.enums.LabelType

/**
 * BloodDraw DOMAIN MODEL
 */

data class BloodDraw(

     @SerializedName("drawNumber")
     @Expose()
     var drawNumber : Int = 0,

     @SerializedName("labelTypeCode")
     @Expose()
     var labelTypeCode : LabelType = LabelType.UNKNOWN,

     @SerializedName("drawUtcDateTime")
     @Expose()
     var drawUtcDateTime : Date? = null,

     @SerializedName("drawTimeZone")
     @Expose()
     var drawTimeZone : TimeZone = TimeZone.getDefault(),

     @SerializedName("initials")
     @Expose()
     var initials : String = "",

     @SerializedName("type")
     @Expose()
     var type : String = "",

     @SerializedName("site")
     @Expose()
     var site : String = "",

     @SerializedName("comment")
     @Expose()
     var comment : String = "",

     @SerializedName("isCurrent")
     @Expose()
     var isCurrent : Boolean = false
)
