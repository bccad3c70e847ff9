/*
 * Describes a destination facility by name, type and code, all empty by default, for Gson and
 * Android Parcel transfer. The Parcel constructor reads the three strings in the order
 * writeToParcel writes them.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class IntendedDestination(

        @Expose
        @JvmField
        var name: String = "",

        @Expose
        @SerializedName("destinationFacilityType")
        @JvmField
        var type: String = "",

        @Expose
        @SerializedName("destinationFacilityCode")
        @JvmField
        var code: String = ""
) : Parcelable {

    /**
     * Resets every field to its empty default on this same instance, so every holder of the
     * reference sees the change.
     */
    fun clear() {
        code = ""
        type = ""
        name = ""
    }

    /**
     * A null string read from the Parcel becomes empty, so all three fields stay non-null.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(code)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntendedDestination> = object : Parcelable.Creator<IntendedDestination> {
            override fun createFromParcel(source: Parcel): IntendedDestination = IntendedDestination(source)
            override fun newArray(size: Int): Array<IntendedDestination?> = arrayOfNulls(size)
        }
    }
}
