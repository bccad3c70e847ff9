/*
 * Models one shipping container for procured organ or tissue items. Gson reads and writes its JSON
 * through the annotated fields, and Android moves it between components as a Parcelable. Items
 * live in a mutable list that the helper methods search by ContainerItemType using reference
 * equality. Excision times live in a list too, and the left and right accessors keep one entry per
 * laterality. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package org.pelvenix.ett.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.Laterality

/**
 * As a data class, equals, hashCode, toString and copy use only these constructor properties, so
 * the two laterality-validator strings declared in the body are ignored by them.
 */
data class ShippingContainer(
        @SerializedName("containerGuid")
        @Expose
        @JvmField
        var guid: String = UUID.randomUUID().toString(),

        @SerializedName("ordinal")
        @Expose
        @JvmField
        var ordinal: Int = 1,

        @SerializedName("containerStatusCode")
        @Expose
        @JvmField
        var state: ContainerState = ContainerState.NOT_PLANNED,

        @SerializedName("organItemTypeCode")
        @Expose
        @JvmField
        val type: ContainerItemType = ContainerItemType.HEART,


        @SerializedName("shippingLabelPrintedAt")
        @Expose
        @JvmField
        var shippingLabelPrintedAt: Date? = null,

        @SerializedName("containerItems")
        @Expose
        @JvmField
        var containerItems: MutableList<ContainerItem> = mutableListOf<ContainerItem>(),

        @SerializedName("iceTime1")
        @Expose
        @JvmField
        var iceTime1: IceTime? = null,

        @SerializedName("iceTime2")
        @Expose
        @JvmField
        var iceTime2: IceTime? = null,

        @SerializedName("excisionTimes")
        @Expose
        @JvmField
        var excisionTimes: MutableList<ExcisionDate> = mutableListOf<ExcisionDate>(),

        @SerializedName("intendedDestination")
        @Expose
        @JvmField
        var intendedDestination: IntendedDestination = IntendedDestination(),

        @SerializedName("shippingContainerLabelVerifier")
        @Expose
        @JvmField
        var verifier: ShippingContainerLabelVerifier = ShippingContainerLabelVerifier()
) : Parcelable {
    val scanCode: Int
        get() = type.scanCode

    val description: String
        get() = type.description

    // VESSELS and VCA are checked before the numeric range, so they map to their own kinds even if
    // their codes fall in 0..11. Any other type maps to ORGAN only if its code is between 0 and 11
    // inclusive; any other code throws.
    val containerType: ContainerType
        get() = when {
            type === ContainerItemType.VESSELS -> ContainerType.TISSUE_VESSEL
            type === ContainerItemType.VCA -> ContainerType.VCA
            type.code in 0..11 -> ContainerType.ORGAN
            else -> throw IllegalStateException(
                    "A ShippingContainer's type must be assignable to ContainerType.TISSUE_VESSEL, ContainerType.VCA, or ContainerType.ORGAN")
        }

    // Only PROCURED and UPLOADED count as shipped; every other state gives false.
    val hasBeenShipped: Boolean
        get() = state == ContainerState.PROCURED || state == ContainerState.UPLOADED

    // The getter returns the first LEFT entry in the list. The setter removes every LEFT entry
    // before adding, so at most one is left.
    var excisionLeft: ExcisionDate?
        get() = excisionTimes.firstOrNull(
                predicate = { it.laterality === Laterality.LEFT }
        )
        set(value) {
            // Without this removal, a new value would be added after the old one, and firstOrNull
            // would keep returning the old entry.
            excisionTimes.removeAll { element -> element.laterality === Laterality.LEFT }

            if (value != null) { // else: leave excision time for laterality `Right` there.
                excisionTimes.add(value)
            }
        }

    // Mirrors excisionLeft for RIGHT entries: the setter clears them all, then adds the new value
    // if it is non-null.
    var excisionRight: ExcisionDate?
        get() = excisionTimes.firstOrNull(
                predicate = { it.laterality === Laterality.RIGHT }
        )
        set(value) {
            excisionTimes.removeAll { element -> element.laterality === Laterality.RIGHT }

            if (value != null) { // else: leave excision time for laterality `Left` there.
                excisionTimes.add(value)
            }
        }

    // First biopsy item found, checked in the order of the biopsy types listed here.
    val biopsy: ContainerItem?
        get() = listOf(
                ContainerItemType.BIOPSY_LEFT_KIDNEY,
                ContainerItemType.BIOPSY_LIVER,
                ContainerItemType.BIOPSY_RIGHT_KIDNEY,
                ContainerItemType.OTHER_BIOPSY
        ).map { biopsyType ->
            containerItems.firstOrNull { it.containerItemType === biopsyType }
        }.firstOrNull { it != null }

    // Being body properties, this field and the next are also written last in the parcel and read
    // back after the primary constructor has run.
    @SerializedName("LateralityValidatorsName")
    @Expose
    var lateralityValidatorsName = ""

    @SerializedName("LateralityValidatorsInitials")
    @Expose
    var lateralityValidatorsInitals = ""




    // Resets only the state, the items and the destination. The guid, ordinal, type, ice times,
    // excision times, label-print date and verifier are kept.
    fun repackage() {
        state = ContainerState.PLANNED
        containerItems.clear()
        intendedDestination.clear()
    }

    fun hasItem(type: ContainerItemType): Boolean {
        return containerItems.any { it.containerItemType === type }
    }

    // Only the first item of the given type is checked. If two such items exist and only the
    // second is scanned, the result is still false; with no match it is false.
    fun hasScannedItem(type: ContainerItemType): Boolean {
        var hasScannedItem = false

        for (containerItem: ContainerItem in containerItems) {
            if (containerItem.containerItemType === type) {
                hasScannedItem = containerItem.hasBeenScanned
                break
            }
        }

        return hasScannedItem
    }

    // True if any of the four biopsy types is present, whichever it is.
    fun hasBiopsy(): Boolean {
        return hasItem(ContainerItemType.BIOPSY_LEFT_KIDNEY) || hasItem(ContainerItemType.BIOPSY_RIGHT_KIDNEY) || hasItem(ContainerItemType.BIOPSY_LIVER) || hasItem(ContainerItemType.OTHER_BIOPSY)
    }

    // Uses the biopsy getter's priority order, so an unscanned left-kidney biopsy hides a scanned
    // liver biopsy and the result is false.
    fun hasScannedBiopsy(): Boolean {
        return biopsy?.hasBeenScanned ?: false
    }

    fun getItem(type: ContainerItemType): ContainerItem? {
        for (containerItem: ContainerItem in containerItems) {
            if (containerItem.containerItemType === type) {
                return containerItem
            }
        }

        return null
    }

    // Removes every item of each of the four biopsy types.
    fun removeBiopsy() {
        removeItem(type = ContainerItemType.BIOPSY_LEFT_KIDNEY)
        removeItem(type = ContainerItemType.BIOPSY_RIGHT_KIDNEY)
        removeItem(type = ContainerItemType.BIOPSY_LIVER)
        removeItem(type = ContainerItemType.OTHER_BIOPSY)
    }

    /**
     * Add an item with associated description and has-been-scanned parameter to this ShippingContainer. If an item with the given type is already present in this ShippingContainer's container-items, then the item is updated instead.
     *
     * @param type: A ContainerItemType that represents the type of the item to add.
     * @param description: A String representing the item's description. If no `String` is passed, this defaults to `""`.
     * @param hasBeenScanned: A Boolean representing whether the given ShippingContainer-item has been scanned. If no `Boolean` is passed, this defaults to `false`.
     */
    @JvmOverloads
    fun addOrUpdateItem(type: ContainerItemType, description: String = "", hasBeenScanned: Boolean = false) {
        // Only the first item of this type is updated. Calling with the default arguments resets
        // that item's description to "" and hasBeenScanned to false.
        val item = containerItems.firstOrNull { it.containerItemType === type }

        if (item == null) {
            containerItems.add(ContainerItem(type, description, hasBeenScanned))
        } else {
            item.otherDescription = description
            item.hasBeenScanned = hasBeenScanned
        }
    }

    fun removeItem(type: ContainerItemType) {
        containerItems.removeAll { it.containerItemType === type }
    }

    // The enums are rebuilt by indexing values() with the ordinals that writeToParcel wrote, so an
    // index that is out of range throws.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            ContainerState.values()[source.readInt()],
            ContainerItemType.values()[source.readInt()],
            source.readSerializable() as Date?,
            source.createTypedArrayList(ContainerItem.CREATOR),
            source.readParcelable<IceTime>(IceTime::class.java.classLoader),
            source.readParcelable<IceTime>(IceTime::class.java.classLoader),
            source.createTypedArrayList(ExcisionDate.CREATOR),
            source.readParcelable<IntendedDestination>(IntendedDestination::class.java.classLoader),
            source.readParcelable<ShippingContainerLabelVerifier>(ShippingContainerLabelVerifier::class.java.classLoader)
    ) {
        // These strings are read after the primary constructor's reads, matching writeToParcel,
        // which writes them last. A null falls back to "".
        lateralityValidatorsName = source.readString() ?: ""
        lateralityValidatorsInitals = source.readString() ?: ""
    }

    // Zero declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Keep this order in step with the Parcel constructor. lateralityValidatorsName and
    // lateralityValidatorsInitals are written last and read back in the constructor body.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeInt(ordinal)
        // Enums travel as their ordinal ints, so the enum declaration order on the reading side
        // must match the writing side.
        dest.writeInt(state.ordinal)
        dest.writeInt(type.ordinal)
        dest.writeSerializable(shippingLabelPrintedAt)
        dest.writeTypedList(containerItems)
        // Nested Parcelables are written with flags 0 rather than passing the incoming flags down.
        dest.writeParcelable(iceTime1, 0)
        dest.writeParcelable(iceTime2, 0)
        dest.writeTypedList(excisionTimes)
        dest.writeParcelable(intendedDestination, 0)
        dest.writeParcelable(verifier, 0)
        dest.writeString(lateralityValidatorsName)
        dest.writeString(lateralityValidatorsInitals)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingContainer> = object :
                Parcelable.Creator<ShippingContainer> {
            // Delegates to the Parcel constructor, which reads the fields in writeToParcel's
            // order.
            override fun createFromParcel(source: Parcel): ShippingContainer = ShippingContainer(source)


            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            override fun newArray(size: Int): Array<ShippingContainer?> = arrayOfNulls(size)
        }
    }
}
