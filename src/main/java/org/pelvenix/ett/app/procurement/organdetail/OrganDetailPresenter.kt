/*
 * Drives the organ detail screen for one shipping container of the current case. It edits the
 * container's scanned items and ice times, marks the container procured and ships it, and prints
 * labels, writing an audit log for each print or scan. The container is taken lazily from the
 * latest case in CaseSubject, using the constructor's item type. The init block reads it at once,
 * so the case must already hold that container when the presenter is built. Edits change the
 * container in place. save() republishes the case, and shipping backs it up.
 */
package org.pelvenix.ett.app.procurement.organdetail

import java.util.Date
import java.util.TimeZone

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.IceTime
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.procurement.organdetail.legacy.ShipOrgan
import org.pelvenix.ett.app.transnetcase.CaseSubject

class OrganDetailPresenter(private val printable: Printable,
                           private val profile: Profile,
                           private val auditLogManager: AuditLogManager,
                           private val shipOrgan: ShipOrgan,
                           private val caseSubject: CaseSubject,
                           private val getOPOForCaseInteractor: GetOPOForCaseInteractor,
                           containerItemType: ContainerItemType) : BasePresenter<OrganDetailView>() {

    /**
     * Resolved on first access and then cached, so it is not looked up again later. The !! throws
     * if the current case has no container of this type.
     */
    val shippingContainer: ShippingContainer by lazy { getCaseModel().getContainer(containerItemType)!! }

    /**
     * True only when both ice times had a date and non-empty initials at construction. While it is
     * true, shouldEnableIceTime2 returns false.
     */
    var iceTime2PreEntered: Boolean

    init {
        val iceTime1 = shippingContainer.iceTime1
        val iceTime2 = shippingContainer.iceTime2
        iceTime2PreEntered = iceTime1?.date != null &&
                iceTime2?.date != null &&
                iceTime1.initials.isNotEmpty() &&
                iceTime2.initials.isNotEmpty()
    }

    fun getCaseModel(): CaseModel = caseSubject.latest()

    /**
     * Checks whether the item whose type equals the container's own type has been scanned.
     */
    fun isOrganScanned(): Boolean = shippingContainer.hasScannedItem(shippingContainer.type)

    val hasSpleen get() = shippingContainer.hasScannedItem(ContainerItemType.SPLEEN)

    val hasDocumentation get() = shippingContainer.hasScannedItem(ContainerItemType.DOCUMENTATION)

    val hasVessels get() = shippingContainer.hasScannedItem(ContainerItemType.VESSELS)

    val hasNodes get() = shippingContainer.hasScannedItem(ContainerItemType.NODES)

    val hasBiopsy get() = shippingContainer.hasScannedBiopsy()

    val hasBlood get() = shippingContainer.hasScannedItem(ContainerItemType.BLOOD)

    val hasOther get() = shippingContainer.hasScannedItem(ContainerItemType.OTHER)

    fun getOtherContainerItem() = shippingContainer.getItem(ContainerItemType.OTHER)

    fun getOrganType() = shippingContainer.type

    fun save() = caseSubject.notifyChange(getCaseModel())

    /**
     * Copies each item's scanned state from another container by type: scanned items are added or
     * updated here, and unscanned ones are removed. Types missing from otherContainer stay as they
     * are, and this method does not call save().
     */
    fun updateContainerItemsFromScannedContainer(otherContainer: ShippingContainer) {
        otherContainer.containerItems.forEach { (type, _, isScanned) ->
            if (isScanned) {
                shippingContainer.addOrUpdateItem(type, hasBeenScanned = isScanned)
            } else {
                shippingContainer.removeItem(type)
            }
        }
    }

    fun updateContainerItemScannedStatus(containerItemType: ContainerItemType,
                                         isScanned: Boolean,
                                         otherDescription: String = "") {
        // A scanned item is added or updated; an unscanned item is removed.
        if (isScanned) {
            shippingContainer.addOrUpdateItem(containerItemType, otherDescription, isScanned)
        } else {
            shippingContainer.removeItem(containerItemType)
        }
        // Republishes the whole case after each single-item change.
        save()
    }

    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, adding a
     * space after every word. For example, "LEFT KIDNEY" becomes "Left Kidney " with a trailing
     * space.
     */
    fun formatOrganName(): String {
        return shippingContainer.description.split(" ")
                .fold(StringBuilder(), { acc, s ->
                    acc.append(s[0].toUpperCase())
                    acc.append(s.substring(1, s.length).toLowerCase())
                    acc.append(" ")
                })
                .toString()
    }

    /**
     * True only for right and left kidney containers.
     */
    fun shouldPrintControlsBeGone(): Boolean {
        val containerType = shippingContainer.type
        return containerType == ContainerItemType.RIGHT_KIDNEY
                || containerType == ContainerItemType.LEFT_KIDNEY
    }

    /**
     * Marks the container procured and records its destination. It fills in the verifier from the
     * profile only when no primary verifier is set; an existing name, scan time and time zone are
     * kept. It then ships the case under the profile's OPO and backs the case up.
     */
    fun setShippingContainerShippedStatus(destination: IntendedDestination) {
        shippingContainer.state = ContainerState.PROCURED
        shippingContainer.intendedDestination = destination

        val verifier = shippingContainer.verifier
        if (verifier.primary.isEmpty()) {
            verifier.primary = profile.readableName
            verifier.scanTime = Date()
            verifier.timeZone = TimeZone.getDefault()
        }

        shipOrgan.shipOrgan(getCaseModel(), profile.opo, shippingContainer)
        caseSubject.backup()
    }

    /**
     * Example: ice time 1 has a date and initials "AB" and iceTime2PreEntered is false, so this
     * returns true. A missing date, empty initials or a pre-entered pair each give false.
     */
    fun shouldEnableIceTime2(): Boolean {
        val iceTime1 = shippingContainer.iceTime1
        return iceTime1?.date != null &&
                iceTime1.initials.isNotEmpty() &&
                !iceTime2PreEntered
    }

    /**
     * True only when ice time 2 is complete, meaning it has both a date and non-empty initials.
     */
    fun shouldAddIceTimeButtonBeEnabled(): Boolean {
        val iceTime2 = shippingContainer.iceTime2
        return iceTime2?.date != null &&
                iceTime2.initials.isNotEmpty()
    }

    /**
     * Stamps the current time into the first open slot. If ice time 1 is complete, ice time 2 is
     * replaced; otherwise ice time 1 is. Initials start empty, so the stamped slot does not yet
     * count as complete for the checks above.
     */
    fun saveIceTimes() {
        val iceTime1 = shippingContainer.iceTime1
        if (iceTime1?.date != null && iceTime1.initials.isNotEmpty()) {
            shippingContainer.iceTime2 = IceTime(Date(), initials = "")
        } else {
            shippingContainer.iceTime1 = IceTime(Date(), initials = "")
        }
    }

    /**
     * Resets ice time 2 to a default IceTime and clears the pre-entered flag. After this,
     * shouldEnableIceTime2 can return true again once ice time 1 is complete.
     */
    fun onAddIceTimeButtonClicked() {
        shippingContainer.iceTime2 = IceTime()
        iceTime2PreEntered = false
    }

    /**
     * Only records the scan of shipping label 4, with the donor, container guid and organ type
     * description; nothing is printed.
     */
    fun writeSL4ScanAuditLog() {
        val auditLog = AuditLog(
                auditLogTypeCode = AuditLogType.SCAN_SHIPPING_LABEL_4,
                donorID = getCaseModel().donorId,
                containerGuid = shippingContainer.guid,
                details = "For ${shippingContainer.type.description}"
        )
        auditLogManager.write(auditLog)
    }

    /**
     * The audit entry is written before printing, so it is recorded whatever the print call does.
     */
    fun printShippingLabel1(numLabels: Int) {
        val auditLog = AuditLog(
                auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_1,
                donorID = getCaseModel().donorId,
                containerGuid = shippingContainer.guid
        )
        auditLogManager.write(auditLog)

        printable.printOrganShippingLabel1(getCaseModel(), shippingContainer, numLabels)
    }

    fun printShippingLabels234(otherDescription: String, numLabels: Int) {
        val auditLog = AuditLog(
                auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_2_3_4,
                donorID = getCaseModel().donorId,
                containerGuid = shippingContainer.guid,
                details = "For ${shippingContainer.type.description}"
        )
        auditLogManager.write(auditLog)

        // Printing waits for the OPO lookup and uses the case as it is when the OPO arrives. The
        // empty error handler drops a failed lookup, so nothing prints and no error reaches the
        // view.
        getOPOForCaseInteractor.getOPO(getCaseModel())
                .subscribe({ opo ->
                    printable.printOrganShippingLabel234(getCaseModel(), shippingContainer,
                            opo, otherDescription, numLabels)
                }, { })
    }

    /**
     * Follows the same flow as printShippingLabels234 but prints pump labels. The " - on Pump"
     * suffix in the audit details tells the two apart.
     */
    fun printPumpLabel234(otherDescription: String, numLabels: Int) {
        val auditLog = AuditLog(
                auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_2_3_4,
                donorID = getCaseModel().donorId,
                containerGuid = shippingContainer.guid,
                details = "For ${shippingContainer.type.description} - on Pump"
        )
        auditLogManager.write(auditLog)

        getOPOForCaseInteractor.getOPO(getCaseModel())
                .subscribe({ opo ->
                    printable.printPumpLabels234(getCaseModel(), shippingContainer,
                            opo, otherDescription, numLabels)
                }, { })
    }

    fun printOrganLabel(numLabels: Int) {
        // Unlike the shipping-label audits, this entry has no container guid or details.
        val auditLog = AuditLog(auditLogTypeCode = AuditLogType.PRINT_ORGAN_LABEL, donorID = getCaseModel().donorId)
        auditLogManager.write(auditLog)

        printable.printOrganLabel(getCaseModel(), shippingContainer, numLabels)
    }

}
