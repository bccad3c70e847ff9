/*
 * Holds a laterality and a date, defaulting to LEFT and the moment of construction, for Gson
 * (exposed fields only) and for Android Parcel transfer. writeToParcel and the Parcel constructor
 * must agree on field order.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.pelvenix.ett.app.domain.model.enums.Laterality

data class ExcisionDate(

        @Expose
        @SerializedName("laterality")
        @JvmField
        val laterality: Laterality = Laterality.LEFT,

        @Expose
        @SerializedName("date")
        @JvmField
        val date: Date = Date()

) : Parcelable {

    // Laterality is parcelled by its ordinal
    constructor(source: Parcel) : this(
            Laterality.values()[source.readInt()],
            source.readSerializable() as Date
    )

    /**
     * Writes laterality then date, and the Parcel constructor reads them in this same order, so
     * any added or reordered field must change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(laterality.ordinal)
        dest.writeSerializable(date)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcisionDate> = object : Parcelable.Creator<ExcisionDate> {
            override fun createFromParcel(source: Parcel): ExcisionDate = ExcisionDate(source)
            override fun newArray(size: Int): Array<ExcisionDate?> = arrayOfNulls(size)
        }
    }
}
