/*
 * Holds the container and case data for the VCA label dialog, prints through Printable and records
 * audit entries through AuditLogManager. The fragment sets container first. After each confirmed
 * print, it calls a write method and then the matching print method. Each print sets
 * didPrintLabels, which the fragment reads when closing.
 */
package org.pelvenix.ett.app.printing.vca

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.utils.extensions.flattenListToString

class PrintVCALabelsPresenter(
    private val caseSubject: CaseSubject,
    private val auditLogManager: AuditLogManager,
    private val printable: Printable
) : BasePresenter<PrintVCALabelsView>() {

    lateinit var container: ShippingContainer
    var didPrintLabels = false

    /**
     * Each print call asks for one label.
     */
    private val numLabelsToPrint = 1

    /**
     * latest() runs once, on first access. Validation, printing and logging then all share that
     * same case model.
     */
    val caseModel by lazy { caseSubject.latest() }

    fun printVCAOrganLabel() {
        didPrintLabels = true
        printable.printVCAOrganLabels(caseModel, container, numLabelsToPrint)
    }

    fun printVCASL1() {
        didPrintLabels = true
        printable.printVCAShippingLabel1(caseModel, container, numLabelsToPrint)
    }

    fun writePrintVCAOrganLabelsAuditLog() {
        // Only items whose type isVCAPart are logged. Example: "Hand" with an empty
        // otherDescription gives "Hand", while the same type with "left" gives "Hand: left". The
        // joined text then ends with " for VCA Package 3" when the ordinal is 3.
        val vcaItems = container.containerItems.filter({ it.containerItemType.isVCAPart() })

        val organs = flattenListToString(vcaItems, { item ->
            if (item.otherDescription.isEmpty())
                item.containerItemType.description
            else
                item.containerItemType.description + ": " + item.otherDescription
        })

        val newLog = AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_ORGAN_LABEL,
            donorID = caseModel.donorId,
            details = organs + " for VCA Package " + container.ordinal
        )

        auditLogManager.write(newLog)
    }

    /**
     * The caller passes the finished detail text, which is already formatted.
     */
    fun writePrintVCASL1AuditLog(detail: String) {
        val newLog = AuditLog(
            auditLogTypeCode = AuditLogType.PRINT_SHIPPING_LABEL_1,
            donorID = caseModel.donorId,
            details = detail
        )

        auditLogManager.write(newLog)
    }
}
