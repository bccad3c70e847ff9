/*
 * Imports infectious-disease results for the current case's donor and lets the user confirm them
 * before the case is overwritten. getDonorData fetches donor data through the validation presenter
 * and builds a text notice of values that would change. It then asks the view for a choice,
 * reports that nothing would change, or reports a failed import. On acceptance,
 * updateCaseWithDonorData copies the non-blank imported values into the case and publishes it
 * through caseSubject. Every case read goes through caseSubject.latest(), so each step sees the
 * most recently published case.
 */
package org.pelvenix.ett.app.infectiousdisease

import io.reactivex.functions.Consumer
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.validation.ValidationPresenter
import java.util.Locale

class InfectiousDiseasePresenter
constructor(
        private val validationPresenter: ValidationPresenter,
        private val caseSubject: CaseSubject,
        private val auditLogManager: AuditLogManager) :
        BasePresenter<InfectiousDiseaseView>() {

    fun getCaseModel(): CaseModel {
        return caseSubject.latest()
    }

    // The JvmName is required because the property's default JVM getter, getCaseModel(), would
    // clash with the function of the same name.
    @get:JvmName("caseModelOf")
    val caseModel get() = getCaseModel()

    fun save() {
        caseSubject.notifyChange(getCaseModel())
    }



    // The loading indicator is shown on subscribe, and doOnEvent hides it again on both success
    // and error.
    fun getDonorData() {
        validationPresenter.getDonorData(getCaseModel())
                .doOnSubscribe { view()?.showDonorDataLoading() }
                .doOnEvent { donorData, _ -> view()?.hideDonorDataLoading() }
                .subscribe(Consumer { donorData ->
                    val auditData = createUpdateNotice(getCaseModel(), donorData)
                    // An empty notice is createUpdateNotice's signal that importing would change
                    // no field, so no choice is offered.
                    if (auditData.isEmpty()) {
                        view()?.showCaseNotUpdatedMessage()
                    }
                    else {
                        view()?.showUpdateChoice(auditData, donorData)
                    }
                },
                 Consumer {
                     // Any error from the fetch ends here, and the user only sees that the import
                     // was unsuccessful.
                     view()?.showImportUnsuccessful()
                 })
    }

    fun updateCaseWithDonorData(caseModel: CaseModel, donorData: DonorData) {
        // BLANK imported values are skipped so they never erase case data, and disease types the
        // case lacks (getInfectiousDisease returns null) are ignored.
        donorData.infectiousDiseases
                .filterNot { (_, value) -> value == InfectiousDiseaseValue.BLANK }
                .forEach { (infectiousDiseaseType, infectiousDiseaseValue) ->
                    caseModel.getInfectiousDisease(infectiousDiseaseType)?.valueCode = infectiousDiseaseValue
                }
        // High risk is left unchanged when the import has none or has BLANK, matching the rule
        // used in createUpdateNotice.
        val updateHighRisk = donorData.highRisk?.takeUnless { it == HighRisk.BLANK }
        updateHighRisk?.let { caseModel.highRisk = it }
        // save publishes caseSubject.latest(), not the caseModel argument, so the argument's edits
        // are published only when it is that same object.
        save()
    }

    /**
     * Create a detailed notice of all infectious disease and high-risk data that will be overwritten by imported data.
     * If nothing will be changed, return an empty string.
     */
    private fun createUpdateNotice(caseModel: CaseModel, donorData: DonorData): String {
        val changeNotice = StringBuilder()
        var caseWillChange = false

        // Note any infectious disease that will be overwritten
        donorData.infectiousDiseases.forEach { (type, value) ->
            val caseValue = caseModel.getInfectiousDisease(type)?.valueCode ?: InfectiousDiseaseValue.BLANK
            // A case with no entry for the type counts as BLANK, so any non-blank imported value
            // for that type is listed as a change.
            if (caseValue != value && value != InfectiousDiseaseValue.BLANK) {
                changeNotice.append(formatChangeNotice(type.description, caseValue.description, value.description))
                changeNotice.append("\n")
                caseWillChange = true
            }
        }

        // Also cite the High Risk determination, if it will be overwritten
        if (caseModel.highRisk != donorData.highRisk && donorData.highRisk != HighRisk.BLANK) {
            changeNotice.append(formatChangeNotice(FieldType.HIGH_RISK.description, caseModel.highRisk.description, donorData.highRisk.description))
            changeNotice.append("\n")
            caseWillChange = true
        }

        // caseWillChange is true exactly when at least one line was appended, so the empty string
        // means no change.
        return if (caseWillChange) changeNotice.toString() else ""
    }

    /**
     * Format a string describing the change to a case field in response to imported Donor data.
     */
    private fun formatChangeNotice(fieldName : String, source: String, result: String) : String {
        // For example, with an empty source, ("Field", "", "New") yields "Field changing from 'Not
        // Entered' to 'New'"; Locale.US keeps the formatting independent of device locale.
        return String.format(Locale.US, "%s changing from '%s' to '%s'", fieldName, if (source.isNullOrEmpty()) "Not Entered" else source, result)
    }


    // This and the next two methods write identical entries under the import-results type for the
    // current donor, so only the detail text tells accepted, rejected and not-updated outcomes
    // apart.
    fun writeImportedChangesAcceptedAuditLog(detail: String) {
        val auditLog = AuditLog(
                donorID = getCaseModel().donorId,
                auditLogTypeCode = AuditLogType.IMPORT_INFECTIOUS_DISEASE_RESULTS,
                details = detail)
        auditLogManager.write(auditLog)
    }
    fun writeImportedChangesRejectedAuditLog(detail: String) {
        val auditLog = AuditLog(
                donorID = getCaseModel().donorId,
                auditLogTypeCode = AuditLogType.IMPORT_INFECTIOUS_DISEASE_RESULTS,
                details = detail)
        auditLogManager.write(auditLog)
    }
    fun writeCaseNotUpdatedToAuditLog(detail: String) {
        val auditLog = AuditLog(
                donorID = getCaseModel().donorId,
                auditLogTypeCode = AuditLogType.IMPORT_INFECTIOUS_DISEASE_RESULTS,
                details = detail)
        auditLogManager.write(auditLog)
    }
}
