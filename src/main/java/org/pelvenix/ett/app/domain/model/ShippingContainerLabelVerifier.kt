/*
 * Holds one label scan (a scan time, its time zone, a primary value and a list of secondary
 * verifiers) with Gson names for JSON and Parcelable support for passing between Android
 * components. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone

data class ShippingContainerLabelVerifier(
    @Expose
    @SerializedName("scanTime")
    @JvmField
    var scanTime: Date? = null,

    @Expose
    @SerializedName("timeZone")
    @JvmField
    var timeZone: TimeZone = TimeZone.getDefault(),


    @Expose
    @SerializedName("primary")
    @JvmField
    var primary: String = "",

    @Expose
    @SerializedName("secondaries")
    @JvmField
    var secondaries: MutableList<SecondaryVerifier> = mutableListOf()

): Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; the !! holds because primary and
     * secondaries are non-nullable when written.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as Date?,
        source.readSerializable() as TimeZone,
        source.readString()!!,
        source.createTypedArrayList(SecondaryVerifier.CREATOR)!!
    )

    /**
     * Resets the scan data but leaves timeZone unchanged.
     */
    fun clear() {
        scanTime = null
        primary = ""
        secondaries.clear()
    }


    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(scanTime)
        writeSerializable(timeZone)
        writeString(primary)
        // Pairs with createTypedArrayList(SecondaryVerifier.CREATOR) in the Parcel constructor.
        writeTypedList(secondaries)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingContainerLabelVerifier> =
            object : Parcelable.Creator<ShippingContainerLabelVerifier> {
                override fun createFromParcel(source: Parcel): ShippingContainerLabelVerifier =
                    ShippingContainerLabelVerifier(source)

                override fun newArray(size: Int): Array<ShippingContainerLabelVerifier?> =
                    arrayOfNulls(size)
            }
    }

}
