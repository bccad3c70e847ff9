/*
 * Backs the identification screen by reading the current case from CaseSubject, pushing edits back
 * to it and sending label print jobs to Printable. Donor-band and miscellaneous-ID prints are also
 * recorded in the audit log.
 */
package org.pelvenix.ett.app.identification

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.MiscIdPrefs
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

class IdentificationPresenter(private val printable: Printable, private val caseSubject: CaseSubject, private val auditLogManager: AuditLogManager) : BasePresenter<IdentificationView>() {

    /**
     * Calls caseSubject.latest() on every access instead of caching, so each use sees the case as
     * CaseSubject holds it now.
     */
    val caseModel: CaseModel
        get() = caseSubject.latest()


    fun save() = caseSubject.notifyChange(caseModel)

    fun printDonorIdBand(numLabels: Int) {
        printable.printDonorIDLabel(caseModel, numLabels)
        // The audit entry is written only after the print call returns, and is tagged with the
        // case's donor ID.
        auditLogManager.write(AuditLog(donorID = caseModel.donorId,
                auditLogTypeCode = AuditLogType.PRINT_DONOR_ID_BAND))
    }

    fun printMiscId(prefs: MiscIdPrefs, numLabels: Int) {
        printable.printMiscIDLabel(caseModel, prefs, numLabels)
        auditLogManager.write(AuditLog(donorID = caseModel.donorId,
                auditLogTypeCode = AuditLogType.PRINT_MISC_ID))
    }

    /**
     * Unlike the other two print methods, this one writes no audit log entry.
     */
    fun printMiscExtId(printString: String, numLabels: Int) =
            printable.printMiscExtIdLabel(printString, numLabels)
}
