/*
 * Drives the donor setup screen's donor import. getDonorData fetches donor data for the current
 * case through the validation presenter, then compares it field by field with the case. Depending
 * on the result, the view reports an unsuccessful import, says nothing changed, or is handed a
 * text list of changes together with the data. updateCaseWithDonorData copies the usable imported
 * values into the case, marks their source as imported, and finishes with save(), which notifies
 * the case subject. The audit log writers record an import-donor-info entry keyed by the case's
 * donor ID.
 */
package org.pelvenix.ett.app.donorsetup

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.utils.toName
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.yesNo
import org.pelvenix.ett.app.validation.ValidationPresenter
import java.util.Locale

class DonorSetupPresenter(private val validationPresenter: ValidationPresenter,
                          private val caseSubject: CaseSubject,
                          private val auditLogManager: AuditLogManager) : BasePresenter<DonorSetupView>() {

    /**
     * This value is not cached: each read calls caseSubject.latest(), so every use sees whatever
     * model the subject currently holds.
     */
    val caseModel: CaseModel
        get() = caseSubject.latest()

    /**
     * Hands the current model to caseSubject.notifyChange; updateCaseWithDonorData calls this
     * last, after all field writes.
     */
    fun save() {
        caseSubject.notifyChange(caseModel)
    }

    fun getDonorData() {
        // The loading indicator is shown on subscribe and hidden by doOnEvent, which fires on both
        // success and error.
        validationPresenter.getDonorData(caseModel)
                .doOnSubscribe({ view()?.showUnetLoading() })
                .doOnEvent { donorData, throwable -> view()?.hideUnetLoading() }
                .subscribe(
                        {
                            // Imported data without a time zone can't be offered, so the import
                            // counts as unsuccessful.
                            if (it.timeZone == null) {
                                view()?.showImportUnsuccessful()
                                return@subscribe
                            }
                            // An empty notice means no field differs; for example, case zip
                            // '12345' against imported '12345' adds no line.
                            val update = createUpdateNotice(it)

                            if (update.isEmpty()) {
                                view()?.showCaseNotUpdatedMessage()
                            } else {
                                // Both the notice text and the data are passed on, because the
                                // presenter keeps no copy of the fetched data.
                                view()?.showUpdateChoice(update, it)
                            }
                        },
                        { view()?.showImportUnsuccessful() }
                )
    }

    fun updateCaseWithDonorData(donorData: DonorData) {
        // The donor ID source is set on every call, although the ID itself is not changed here.
        caseModel.donorIdSource = FieldSource.DONORNET

        // An empty hospital name, city, state or zip keeps the case value, as the update notice
        // leaves empty values out; the time zone is copied as it is.
        if (donorData.hospitalName.isNotEmpty()) {
            caseModel.donorHospitalName = donorData.hospitalName
            caseModel.donorHospitalNameSource = FieldSource.DONORNET
        }
        if (donorData.hospitalCity.isNotEmpty()) {
            caseModel.donorHospitalCity = donorData.hospitalCity
            caseModel.donorHospitalCitySource = FieldSource.DONORNET
        }
        if (donorData.hospitalState.isNotEmpty()) {
            caseModel.donorHospitalState = donorData.hospitalState
            caseModel.donorHospitalStateSource = FieldSource.DONORNET
        }
        if (donorData.hospitalZip.isNotEmpty()) {
            caseModel.donorHospitalZip = donorData.hospitalZip
            caseModel.donorHospitalZipSource = FieldSource.DONORNET
        }
        caseModel.timeZone = donorData.timeZone
        // The DST flag and its source are written on every call, even when the flag is unchanged.
        caseModel.isDstObserved = donorData.dstObserved
        caseModel.dstObservedSource = FieldSource.DONORNET

        // UNKNOWN never overwrites the case ABO, and the source changes only when the value does.
        if (caseModel.abo != donorData.abo && donorData.abo != ABO.UNKNOWN) {
            caseModel.abo = donorData.abo
            caseModel.aboSource = FieldSource.DONORNET
        }

        // A null imported DOB keeps the case DOB.
        if (donorData.dob != null && caseModel.dob != donorData.dob) {
            caseModel.dob = donorData.dob
            caseModel.dobSource = FieldSource.DONORNET
        }

        // This check is case-sensitive, while the notice ignores case. So initials 'ab' against
        // 'AB' are not listed in the notice but are still copied here.
        if (donorData.donorInitials.isNotEmpty() && caseModel.donorInitials != donorData.donorInitials) {
            caseModel.donorInitials = donorData.donorInitials
            caseModel.donorInitialsSource = FieldSource.DONORNET
        }

        view()?.showCaseUpdatedMessage()

        save()
    }

    private fun createUpdateNotice(donorData: DonorData): String {
        // Each shouldShowChange call appends one line when its field differs and returns true if
        // it did. The call sits left of ||, so it runs for every field even after the flag is
        // already true.
        var stringBuilder = StringBuilder()

        var showStringBuilderView = shouldShowChange("Donor Hospital Name", caseModel.donorHospitalName, donorData.hospitalName, stringBuilder)
        showStringBuilderView = shouldShowChange("Donor Hospital City", caseModel.donorHospitalCity, donorData.hospitalCity, stringBuilder) || showStringBuilderView
        showStringBuilderView = shouldShowChange("Donor Hospital State", caseModel.donorHospitalState, donorData.hospitalState, stringBuilder) || showStringBuilderView
        showStringBuilderView = shouldShowChange("Donor Hospital Zip", caseModel.donorHospitalZip, donorData.hospitalZip, stringBuilder) || showStringBuilderView

        // getDonorData shows the import-unsuccessful message for imported data without a time zone,
        // so it has one here.
        showStringBuilderView = shouldShowChange("Time Zone", caseModel.timeZone?.toName() ?: "", donorData.timeZone!!.toName(), stringBuilder) || showStringBuilderView

        showStringBuilderView = shouldShowChange("ABO", caseModel.abo.description, donorData.abo.description, stringBuilder) || showStringBuilderView
        // DOB is compared as formatted date strings, so two dates that format alike count as
        // equal.
        showStringBuilderView = shouldShowChange("DOB", caseModel.dob.getAsDateString(), donorData.dob.getAsDateString(), stringBuilder) || showStringBuilderView
        showStringBuilderView = shouldShowChange("Donor Initials", caseModel.donorInitials, donorData.donorInitials, stringBuilder) || showStringBuilderView
        showStringBuilderView = shouldShowChange("DST Observed", caseModel.isDstObserved.yesNo(), donorData.dstObserved.yesNo(), stringBuilder) || showStringBuilderView

        // A line is appended exactly when a call returns true, so the flag is false only when the
        // builder is empty.
        return if (showStringBuilderView) {
            stringBuilder.toString()
        } else ""
    }

    /**
     * Returns false with nothing appended when the import is empty or matches ignoring case.
     * Example: 'Springfield' against 'SPRINGFIELD' appends nothing, while '' against 'Boston'
     * appends "Donor Hospital City changing from 'Not Entered' to 'Boston'".
     */
    private fun shouldShowChange(fieldName: String, fromCase: String, fromDonorData: String, stringBuilder: StringBuilder): Boolean {
        if (fromDonorData.isEmpty() || fromCase.equals(fromDonorData, true)) return false
        stringBuilder.append(formatChangeNotice(fieldName, fromCase, fromDonorData))
        stringBuilder.append("\n")
        return true
    }

    /**
     * Null counts as false. Null against false gives no line after the string check, while null
     * against true appends "... changing from 'false' to 'true'".
     */
    private fun shouldShowChange(fieldName: String, fromCase: Boolean?, fromDonorData: Boolean?, stringBuilder: StringBuilder): Boolean {
        if (fromCase == fromDonorData) return false

        val fromCaseString = fromCase?.toString() ?: false.toString()
        val fromDonorDataString = fromDonorData?.toString() ?: false.toString()

        if (fromCaseString == fromDonorDataString) return false

        stringBuilder.append(formatChangeNotice(fieldName, fromCaseString, fromDonorDataString))
        stringBuilder.append("\n")
        return true
    }


    private fun formatChangeNotice(fieldName: String, from: String, to: String): String {
        // Locale.US keeps the formatting independent of the device locale; an empty old value is
        // shown as 'Not Entered'.
        return String.format(Locale.US, "%s changing from '%s' to '%s'", fieldName, if (from.isEmpty()) "Not Entered" else from, to)
    }

    /**
     * All three audit writers build the same IMPORT_DONOR_INFO entry for the case's donor ID and
     * differ only in the detail text passed in.
     */
    fun writeCaseNotUpdatedToAuditLog(detail: String) {
        val auditLog = AuditLog(donorID = caseModel.donorId,
                auditLogTypeCode = AuditLogType.IMPORT_DONOR_INFO,
                details = detail)
        auditLogManager.write(auditLog)
    }

    fun writeImportChangesAcceptedToAuditLog(detail: String) {
        val auditLog = AuditLog(donorID = caseModel.donorId,
                auditLogTypeCode = AuditLogType.IMPORT_DONOR_INFO,
                details = detail)
        auditLogManager.write(auditLog)
    }

    fun writeImportChangesRejectedToAuditLog(detail: String) {
        val auditLog = AuditLog(donorID = caseModel.donorId,
                auditLogTypeCode = AuditLogType.IMPORT_DONOR_INFO,
                details = detail)
        auditLogManager.write(auditLog)
    }

}
