/*
 * Supplies the procurement screen with the current case, container display rules, label printing
 * and audit logging. Each read goes through caseSubject.latest(), so every call sees the case
 * subject's current model rather than a copy held here. Printing, clamp-time and repackage actions
 * write an AuditLog tagged with the case's donor id. setClampDate edits the case in place and only
 * calls backup, while save publishes the model through notifyChange.
 */
package org.pelvenix.ett.app.procurement

import java.util.Date
import java.util.TimeZone

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

class ProcurementPresenter(private val printable: Printable,
                           private val caseSubject: CaseSubject,
                           private val auditLogManager : AuditLogManager)
    : BasePresenter<ProcurementView>() {

    fun getCaseModel(): CaseModel = caseSubject.latest()
    /**
     * A property named caseModel would compile to a JVM getter getCaseModel(), clashing with the
     * function above, so the getter is renamed.
     */
    @get:JvmName("caseModelOf")
    val caseModel get() = getCaseModel()
    fun getClampDate() = getCaseModel().clampDate

    fun save(){
        caseSubject.notifyChange(getCaseModel())
    }

    fun printSL1(numLabels: Int) {
        // The audit entry is written before printing, so it exists even if the print call throws.
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_1,donorID = getCaseModel().donorId))
        printable.printOrgansShippingLabel1(getCaseModel(),numLabels)
    }

    fun printOrganLabels(numLabels: Int) {
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.PRINT_ORGAN_LABEL,donorID = getCaseModel().donorId))
        printable.printOrganLabels(getCaseModel(),numLabels)
    }


    /**
     * PROCURED and UPLOADED both count as checked; shouldShowRepackageDialog below uses the same
     * two states.
     */
    fun shouldOrganViewBeChecked(shippingContainer: ShippingContainer): Boolean {
        return shippingContainer.state == ContainerState.PROCURED || shippingContainer.state == ContainerState.UPLOADED
    }
    fun shouldShowRepackageDialog(shippingContainer: ShippingContainer) = shippingContainer.state == ContainerState.PROCURED || shippingContainer.state == ContainerState.UPLOADED
    fun shouldShowCheckedImage(shippingContainer: ShippingContainer): Boolean
    {
        return shippingContainer.state == ContainerState.NOT_PLANNED
    }

    /**
     * Enum comparison uses declaration order, so this keeps PLANNED and every state declared after
     * it, then orders the result with the shared display comparator.
     */
    fun getOrganContainers(caseModel: CaseModel): List<ShippingContainer> = caseModel.shippingContainers
            .filter { it.containerType == ContainerType.ORGAN && it.state >= ContainerState.PLANNED }
            .sortedWith(ContainerItemType.DISPLAY_COMPARATOR)

    fun writeClampTimeRequestToAuditLog(detail: String) {
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.ENTER_CLAMP_TIME, donorID = getCaseModel().donorId, details = detail))
    }

    fun writeRepackageOrganToAuditLog(shippingContainer: ShippingContainer) {
        auditLogManager.write(AuditLog(
                auditLogTypeCode = AuditLogType.RE_PACKAGE_ORGAN,
                donorID = getCaseModel().donorId,
                details = shippingContainer.type.description,
                containerGuid = shippingContainer.guid))
    }

    fun setClampDate(date: Date) {
        // The device's default zone is saved with the date so the clamp time can later be read in
        // the zone it was entered in.
        getCaseModel().clampDate = date
        getCaseModel().clampTimeZone = TimeZone.getDefault()
        // This only backs up the case; observers are not notified until save is called.
        caseSubject.backup()
    }

}
