/*
 * Holds one container item's type, free-text description and scan flag, mapped to JSON through the
 * Gson annotations and passed between Android components as a Parcelable; the Parcel constructor
 * must read values in the exact order writeToParcel writes them.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType

/**
 * ContainerItem DOMAIN MODEL
 *
 */

data class ContainerItem(

    @SerializedName("itemTypeCode")
    @Expose()
    @JvmField
    var containerItemType : ContainerItemType = ContainerItemType.HEART,

    @SerializedName("otherDescription")
    @Expose()
    @JvmField
    var otherDescription : String = "",

    @SerializedName("isScanned")
    @Expose()
    @JvmField
    var hasBeenScanned: Boolean = false

) : Parcelable {


    /**
     * The type travels as its ordinal index into values(), so reordering ContainerItemType entries
     * corrupts parcels; a null description string throws here.
     */
    constructor(source: Parcel) : this(
        ContainerItemType.values()[source.readInt()],
        source.readString()!!,
        source.readInt() == 1
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(containerItemType.ordinal)
        dest.writeString(otherDescription)
        dest.writeInt((if (hasBeenScanned) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContainerItem> =
            object : Parcelable.Creator<ContainerItem> {
                override fun createFromParcel(source: Parcel): ContainerItem {
                    return ContainerItem(
                        source
                    )
                }

                override fun newArray(size: Int): Array<ContainerItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
