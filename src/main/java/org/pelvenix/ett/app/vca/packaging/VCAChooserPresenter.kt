/*
 * Tracks the VCA parts in a shipping container, caps them at MAX_CHOSEN_ITEMS, and decides which
 * view controls and whether the OK button are enabled. shippingContainer must be assigned before
 * any method runs. Adds and removes change its item list directly and call toggleViewItems when
 * the cap is reached or left.
 */
package org.pelvenix.ett.app.vca.packaging

import org.pelvenix.ett.app.domain.model.ContainerItem
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.presentation.BasePresenter

class VCAChooserPresenter : BasePresenter<VCAChooserView>() {

    lateinit var shippingContainer: ShippingContainer
    val MAX_CHOSEN_ITEMS = 3

    /**
     * Rebuilt on every call, so it always reflects the current list; non-VCA items are skipped.
     */
    private fun getChosenItems(): List<ContainerItem> = shippingContainer.containerItems.filter { it.containerItemType.isVCAPart() }

    fun isItemInBox(containerItemType: ContainerItemType): Boolean {
        return if (getChosenItems().isEmpty()) false else getChosenItems().any { it.containerItemType == containerItemType }
    }

    fun getItemFromBox(containerItemType: ContainerItemType): ContainerItem = getChosenItems().first { it.containerItemType == containerItemType }

    fun isViewControlEnabled(containerItemType: ContainerItemType): Boolean {
        // Under the cap every control is enabled; with three parts chosen, only types already in
        // the box stay enabled.
        return if (getChosenItems().size < MAX_CHOSEN_ITEMS) true else isItemInBox(containerItemType)
    }

    // GU, head and neck and other VCA parts each need a description before the box can be confirmed.
    fun isOkButtonEnabled(): Boolean {

        val isValid = getChosenItems().filter { it.containerItemType == ContainerItemType.GU || it.containerItemType == ContainerItemType.HEAD_AND_NECK || it.containerItemType == ContainerItemType.OTHER_VCA }.let {
            if (it.isNotEmpty()) {
                // One empty description among these types disables the button; with none of them
                // chosen it stays enabled.
                val allDescribed = it.filter { it.otherDescription.isNotEmpty() }.size == it.size
                !getChosenItems().isEmpty() && allDescribed
            } else true
        }
        return isValid
    }

    fun chooseItem(containerItemType: ContainerItemType, description: String = "", toggleViewItems: (availableItems: List<ContainerItem>) -> Unit) {
        if (getChosenItems().size >= MAX_CHOSEN_ITEMS)
            throw IllegalStateException("There can only be $MAX_CHOSEN_ITEMS vca parts in this container.")
        else {
            shippingContainer.containerItems.add(ContainerItem(containerItemType, description))
            // Fires only on the add that reaches the cap, with the full chosen list.
            if (getChosenItems().size == MAX_CHOSEN_ITEMS) toggleViewItems(getChosenItems())
        }
    }

    fun updateItem(containerItemType: ContainerItemType, description: String) {
        // Matches any container item, not only VCA parts, and throws if the type is absent.
        shippingContainer.containerItems.firstOrNull { it.containerItemType == containerItemType }!!.otherDescription = description
    }

    fun removeItem(containerItemType: ContainerItemType, toggleViewItems: (availableItems: List<ContainerItem>) -> Unit) {
        // Copied first so the callback still sees the removed item: three parts, remove GU, two
        // left, callback gets all three.
        val oldChosenList = ArrayList(getChosenItems())
        shippingContainer.containerItems.removeAll { it.containerItemType == containerItemType }
        if (getChosenItems().size < MAX_CHOSEN_ITEMS) toggleViewItems(oldChosenList)
    }

}
