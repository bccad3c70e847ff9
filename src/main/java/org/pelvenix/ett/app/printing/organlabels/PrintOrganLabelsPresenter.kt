/*
 * Backs the print-organ-labels dialog: it answers which label options the current container
 * allows, records new other draws on the shared case, hands print jobs to Printable and writes one
 * audit entry per label kind. The case is never cached; every read goes through
 * caseSubject.latest(). The container must be assigned before any container-based check runs.
 * createOtherDraw updates the case and notifies subscribers through caseSubject, while the print
 * and audit methods pass the case on without changing it themselves.
 */
package org.pelvenix.ett.app.printing.organlabels

import java.util.Date

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

class PrintOrganLabelsPresenter(
        private val printable: Printable,
        private val profile: Profile,
        private val auditLogManager: AuditLogManager,
        private val caseSubject : CaseSubject
) : BasePresenter<PrintOrganLabelsView>() {

    /**
     * Re-read on every access, so a case replaced through caseSubject is seen immediately; within
     * createOtherDraw each mention fetches it anew.
     */
    val caseModel: CaseModel
        get() = caseSubject.latest()

    /**
     * Has no default; reading it through isVCAPackage, containerItemType or any getCanPrint check
     * that inspects the type before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var container: ShippingContainer

    /**
     * Checks the package's containerType, a different property from the item type used by
     * getCanPrintDocumentation.
     */
    fun isVCAPackage(): Boolean = container.containerType == ContainerType.VCA

    val containerItemType: ContainerItemType
        get() = container.type

    fun getCanPrintVessels() = containerItemType == ContainerItemType.LIVER ||
            containerItemType == ContainerItemType.LIVER_SPLIT_LEFT ||
            containerItemType == ContainerItemType.LIVER_SPLIT_RIGHT ||
            containerItemType == ContainerItemType.PANCREAS ||
            containerItemType == ContainerItemType.INTESTINE ||
            containerItemType == ContainerItemType.VCA

    /**
     * Node, spleen and node-plus-spleen labels are offered for every container, and these checks
     * never read it.
     */
    fun getCanPrintNode() = true
    fun getCanPrintSpleen() = true
    fun getCanPrintNodeSpleen() = true
    fun getCanPrintLiverBiopsy() = containerItemType == ContainerItemType.LIVER ||
            containerItemType == ContainerItemType.LIVER_SPLIT_LEFT ||
            containerItemType == ContainerItemType.LIVER_SPLIT_RIGHT

    fun getCanPrintLeftKidneyBiopsy() = containerItemType == ContainerItemType.LEFT_KIDNEY ||
            containerItemType == ContainerItemType.KIDNEYS_EN_BLOC

    fun getCanPrintRightKidneyBiopsy() = containerItemType == ContainerItemType.RIGHT_KIDNEY ||
            containerItemType == ContainerItemType.KIDNEYS_EN_BLOC

    fun getCanPrintDocumentation() = containerItemType == ContainerItemType.VCA

    fun createOtherDraw(
            date: Date,
            initials: String,
            comment: String,
            recoveryDate: Date,
            description: String,
            labelType: LabelType
    ): OtherDraw {
        // Next draw number follows the highest existing one
        val drawNumber = if (caseModel.otherDraws.isEmpty()) {
            1
        } else {
            // The list was checked as non-empty above, so maxBy cannot yield null here; gaps are
            // not reused, e.g. draws 1 and 3 give 4.
            caseModel.otherDraws.maxBy { it.drawNumber }!!.drawNumber + 1
        }

        val other = OtherDraw(
                drawNumber,
                labelType,
                date,
                null,
                initials,
                recoveryDate,
                description,
                comment
        )

        // Copies the draws into a mutable list, appends, and stores a read-only copy back rather
        // than mutating the existing list.
        caseModel.otherDraws = (caseModel.otherDraws.toMutableList().apply { add(other) }).toList()
        // Publishes the updated case so other observers of caseSubject receive the new draw.
        caseSubject.notifyChange(caseModel)

        return other
    }

    fun printOtherLabels(otherDraw: OtherDraw, numLabels: Int) {
        // The String returned by printSpecimenLabel is discarded.
        printable.printSpecimenLabel(caseModel, otherDraw, numLabels)
    }

    /**
     * Vessel labels use the OPO from the injected Profile rather than one stored on the case.
     */
    fun printVesselLabels(otherDraw: OtherDraw, numLabels: Int) = printable.printVesselLabels(profile.opo, caseModel, otherDraw, numLabels)

    fun printVCADocumentation() {
        // Always prints exactly one documentation label; its returned String is discarded.
        printable.printVCADocumentation(caseModel, 1)
    }

    /**
     * Each audit writer records its label kind and the current case's donorId; only the VCA
     * documentation entry below also sets details.
     */
    fun writePrintNodeAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_NODE_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintNodeAndSpleenAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_NODE_AND_SPLEEN_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintLeftKidneyBiopsyAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_LEFT_KIDNEY_BIOPSY_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintRightKidneyBiopsyAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_RIGHT_KIDNEY_BIOPSY_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintVesselAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_VESSEL_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintLiverBiopsyAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_LIVER_BIOPSY_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintOtherBiopsyAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_OTHER_BIOPSY_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintOtherAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_OTHER_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintSpleenAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_SPLEEN_LABELS,
            donorID = caseModel.donorId
    ))

    fun writePrintVCADocumentationAuditLog() = auditLogManager.write(AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_DOCUMENT_LABEL,
            donorID = caseModel.donorId,
            details = "VCA"
    ))

}
