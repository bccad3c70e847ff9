/*
 * Records when ice was added, in which time zone and by whose initials, mapped to JSON names by
 * Gson and copied through Android Parcels. The Parcel constructor reads back what writeToParcel
 * writes, in the same order.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone

data class IceTime(

        @Expose
        @SerializedName("iceAddedUtcDateTime")
        @JvmField
        var date: Date? = null,

        @Expose
        @SerializedName("iceAddedTimeZone")
        @JvmField
        var timeZone: TimeZone = TimeZone.getDefault(),

        @Expose
        @SerializedName("iceAddedBy")
        @JvmField
        var initials: String = ""

) : Parcelable {

    /**
     * A null date comes back from the Parcel as null, while a null initials string becomes empty,
     * so initials is never null.
     */
    constructor(source: Parcel) : this(
            source.readSerializable() as Date?,
            source.readSerializable() as TimeZone,
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeSerializable(timeZone)
        dest.writeString(initials)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IceTime> = object : Parcelable.Creator<IceTime> {
            override fun createFromParcel(source: Parcel): IceTime = IceTime(source)
            override fun newArray(size: Int): Array<IceTime?> = arrayOfNulls(size)
        }
    }
}
