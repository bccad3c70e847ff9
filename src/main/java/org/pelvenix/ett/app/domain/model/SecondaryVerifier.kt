/*
 * Holds a verifier's name and initials and lets Android pass them between components in a Parcel;
 * @JvmField exposes both as plain public fields without getters or setters.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SecondaryVerifier(
    @Expose
    @JvmField
    @SerializedName("name")
    var name: String = "",

    @Expose
    @JvmField
    @SerializedName("initials")
    var initials: String = ""
) : Parcelable {
    /**
     * Reads name and then initials, the same order writeToParcel writes them; reordering either
     * side would swap the two values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(initials)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryVerifier> = object : Parcelable.Creator<SecondaryVerifier> {
            override fun createFromParcel(source: Parcel): SecondaryVerifier = SecondaryVerifier(source)
            // Returns an array of the requested size filled with nulls, for the Parcel machinery
            // to fill in.
            override fun newArray(size: Int): Array<SecondaryVerifier?> = arrayOfNulls(size)
        }
    }
}
