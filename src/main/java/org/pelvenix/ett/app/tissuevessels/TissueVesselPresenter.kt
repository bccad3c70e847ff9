/*
 * Runs the tissue and vessel shipping screen for the current case. It binds to one vessel-type
 * shipping container of the case, adding a new one if the case has none, then edits that
 * container's scanned items, shipping state and verifier. Every read goes through caseModel, which
 * fetches the latest case from caseSubject, so edits are made on that object and published by
 * save(). Shipping also hands the container to the legacy shipper and backs the case up. The print
 * methods pair label printing with audit entries keyed by donor ID.
 */
package org.pelvenix.ett.app.tissuevessels

import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.tissuevessels.legacy.ShipTissueVessel
import org.pelvenix.ett.app.transnetcase.CaseSubject

class TissueVesselPresenter(private val auditLogManager: AuditLogManager,
                            private val shipTissueVessel: ShipTissueVessel,
                            private val printable: Printable,
                            private val profile: Profile,
                            private val caseSubject: CaseSubject) : BasePresenter<TissueVesselView>() {

    /**
     * The container this screen edits: init sets it to the vessel container with the lowest
     * ordinal, or to a newly added one.
     */
    var shippingContainer: ShippingContainer

    init {
        // Use the first vessel container, creating one on the case if none exists yet
        val existingShippingContainers = getTissueVesselContainers()
        if (existingShippingContainers.isEmpty()) {
            val newContainer = ShippingContainer(type = ContainerItemType.VESSELS)
            // The list is copied and reassigned rather than mutated in place, so the case gets a
            // new list with the old containers plus the new one.
            caseModel.shippingContainers = caseModel.shippingContainers.toMutableList().also { it.add(newContainer) }.toList()
            shippingContainer = newContainer
        } else {
            shippingContainer = existingShippingContainers[0]
        }
    }

    /**
     * Has no backing field, and each access calls caseSubject.latest(), so init above can use it
     * and it reflects the subject's current case.
     */
    val caseModel: CaseModel
        get() = caseSubject.latest()

    /**
     * True only when ice time 1 has both a date and non-empty initials; a null ice time or a null
     * date gives false.
     */
    val shouldEnableIceTime2: Boolean
        get() {
            val iceTime1 = shippingContainer.iceTime1
            iceTime1?.date?.also {
                return iceTime1.initials.isNotEmpty()
            }
            return false
        }

    /**
     * Each flag asks the bound container whether it holds a scanned item of that type.
     */
    val hasBlood: Boolean get() = shippingContainer.hasScannedItem(ContainerItemType.BLOOD)
    val hasSpleen: Boolean get() = shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)
    val hasDocumentation: Boolean get() = shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)
    val hasVessels: Boolean get() = shippingContainer.hasScannedItem(ContainerItemType.VESSELS)
    val hasNodes: Boolean get() = shippingContainer.hasScannedItem(ContainerItemType.NODES)
    val hasOther: Boolean get() = shippingContainer.hasScannedItem(ContainerItemType.OTHER)

    /**
     * Sorted by ordinal, so index 0 is the lowest-ordinal container, which init binds to.
     */
    fun getTissueVesselContainers(): List<ShippingContainer> {
        return caseModel.shippingContainers.filter { it.type == ContainerItemType.VESSELS }.sortedBy { it.ordinal }
    }

    /**
     * Publishes the current case to the subject's observers. Several mutators below call it as
     * their last step.
     */
    fun save() {
        caseSubject.notifyChange(caseModel)
    }

    /**
     * Note the branch: a scanned item is added or updated with the new scanned flag, otherwise
     * removeItem is called for the type.
     */
    fun updateContainerItemScannedStatus(containerItemType: ContainerItemType, isScanned: Boolean, otherDescription: String = "") {
        if (isScanned) {
            shippingContainer.addOrUpdateItem(containerItemType, otherDescription, isScanned)
        } else {
            shippingContainer.removeItem(containerItemType)
        }

        save()
    }

    /**
     * Copies scanned state item by item from another container: scanned items are added or updated
     * here and unscanned ones removed. Types missing from the other container are left as they
     * are, and this method does not call save().
     */
    fun updateContainerItemsFromScannedContainer(otherContainer: ShippingContainer) {
        otherContainer.containerItems.forEach { item ->
            if (item.hasBeenScanned) {
                shippingContainer.addOrUpdateItem(item.containerItemType, hasBeenScanned = item.hasBeenScanned)
            } else {
                shippingContainer.removeItem(item.containerItemType)
            }
        }
    }

    /**
     * Marks the container procured for the chosen destination and stamps the verifier with the
     * user's name, the current time and the default time zone. Only then does it hand the case to
     * the legacy shipper, publish it and back it up.
     */
    fun setShippingContainerShippedStatus(destination: IntendedDestination) {
        shippingContainer.state = ContainerState.PROCURED
        shippingContainer.intendedDestination = destination
        shippingContainer.verifier.also {
            it.primary = profile.readableName
            it.scanTime = Date()
            it.timeZone = TimeZone.getDefault()
        }

        shipTissueVessel.shipTissueVessel(caseModel, profile.opo, shippingContainer)
        save()
        caseSubject.backup()
    }

    /**
     * The audit entry is built before printing but written only after the print call returns.
     */
    fun printSL1() {
        val log = AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_1)
        printable.printTissueVesselShippingLabel1(caseModel)
        auditLogManager.write(log)
    }

    fun printSL234() {
        // Labels 2 to 4 carry the OTHER item's description; if there is no such item, an empty
        // description is passed.
        val item = shippingContainer.getItem(ContainerItemType.OTHER)
        val otherDescription = item?.otherDescription ?: ""
        printable.printTissueVesselShippingLabel234(caseModel, shippingContainer, profile.opo, otherDescription)
    }

    fun printOtherLabels(otherDraw: OtherDraw, numLabels: Int) {
        printable.printSpecimenLabel(caseModel, otherDraw, numLabels)
    }

    fun printDocumentation(description: String) {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_DOCUMENT_LABEL))
        printable.printTissueVesselDocumentation(caseModel, description, 1)
    }

    fun printVesselLabels(otherDraw: OtherDraw, numLabels: Int) {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_VESSEL_LABELS))
        printable.printVesselLabels(profile.opo, caseModel, otherDraw, numLabels)
    }

    fun createOtherDraw(date: Date, initials: String, comment: String, recoveryDate: Date?, description: String, labelType: LabelType): OtherDraw {
        // Numbering continues from the highest existing draw number, not from the count: draws 1
        // and 3 give 4, and an empty list starts at 1.
        val nextNumber = if (caseModel.otherDraws.isEmpty()) 1 else caseModel.otherDraws.maxBy { it.drawNumber }!!.drawNumber + 1
        // A missing recovery date falls back to the current time.
        val newOtherDraw = OtherDraw(nextNumber, labelType, date, initials=initials, recoveryDate=recoveryDate ?: Date(), description=description, comment=comment)
        // The new draw is added to the case's list but not published here; save() does that.
        caseModel.otherDraws = caseModel.otherDraws.toMutableList().also { it.add(newOtherDraw) }.toList()
        return newOtherDraw
    }

    fun createTissueVesselContainer(): ShippingContainer {
        val containers = getTissueVesselContainers()
        // The next ordinal is one above the highest, so ordinals 1 and 2 give 3. With no vessel
        // containers, maxBy returns null and the !! throws.
        val nextOrdinal = containers.maxBy { it.ordinal }!!.ordinal + 1
        val newShippingContainer = ShippingContainer(ordinal = nextOrdinal, type = ContainerItemType.VESSELS)
        caseModel.shippingContainers = caseModel.shippingContainers.toMutableList().also { it.add(newShippingContainer) }.toList()
        save()
        return newShippingContainer
    }

    /**
     * The two audit writers that take a detail also record the bound container's guid.
     */
    fun writeRequestPrintShippingLabels234ToAuditLog(detail: String) {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, containerGuid = shippingContainer.guid, auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_2_3_4, details=detail))
    }

    fun writeRequestPrintNodeToAuditLog() {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_NODE_LABELS))
    }

    fun writeRequestPrintSpleenToAuditLog() {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_SPLEEN_LABELS))
    }

    fun writeRequestPrintNodeAndSpleenToAuditLog() {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, auditLogTypeCode = AuditLogType.PRINT_NODE_AND_SPLEEN_LABELS))
    }

    fun writeRequestScanShippingLabel4ToAuditLog(detail: String) {
        auditLogManager.write(AuditLog(donorID = caseModel.donorId, containerGuid = shippingContainer.guid, auditLogTypeCode = AuditLogType.SCAN_SHIPPING_LABEL_4, details=detail))
    }
}
