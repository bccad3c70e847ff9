package org.pelvenix.ett.app.labelverification

import android.os.Parcel
import android.os.Parcelable
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType

/**
 * Carries one verifier name, the set of container types it covers, and whether it is the packager;
 * data-class equality compares all three fields.
 */
data class VerifierViewModel(var name:String =  "",
                             var itemTypes:MutableSet<ContainerItemType> = mutableSetOf(),
                             var isPackager:Boolean = false):Parcelable{
    /**
     * Reads fields in the exact order writeToParcel writes them: name, item-type codes as an int
     * array, then the packager flag as 1 or 0.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.createIntArray().map(ContainerItemType.Companion::fromCode).toMutableSet(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Types travel as their integer codes and are rebuilt with fromCode, so each code must map
        // back to one type.
        dest.writeIntArray(itemTypes.map(ContainerItemType::code).toIntArray())
        dest.writeInt((if (isPackager) 1 else 0))
    }

    override fun describeContents(): Int =  0

    companion object {
        /**
         * Exposed as a static field so the Parcelable machinery can find CREATOR by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VerifierViewModel> = object : Parcelable.Creator<VerifierViewModel> {
            override fun createFromParcel(source: Parcel): VerifierViewModel = VerifierViewModel(source)
            override fun newArray(size: Int): Array<VerifierViewModel?> = arrayOfNulls(size)
        }
    }
}
