/*
 * Runs remote validation for a case and reports each outcome to the attached ValidationView.
 * Retrieval and creation go through RemoteValidation and are subscribed right here: success leads
 * to caseSubject.backup(), and failure leads to a view error method. Every view call uses view()?,
 * so results that arrive with no view attached are dropped. Audit logging and validator details
 * both pick their branch from the screen of caseSubject.latest().
 */
package org.pelvenix.ett.app.validation

import io.reactivex.Single
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.validation.interactor.RemoteValidation

/**
 * Handles the validation logic for a [ValidationView]
 */
class ValidationPresenter(
        private val caseSubject: CaseSubject,
        val validationChangedListener: ValidationChangedListener,
        private val remoteValidation: RemoteValidation,
        private val auditLogManager: AuditLogManager
) : BasePresenter<ValidationView>() {
    /**
     * Retrieve the remote validation values for the given code
     *
     * @param code The validation code
     */
    fun getRemoteValidation(code: String) {
        remoteValidation.getRemoteValidation(code)
                .subscribe({
                    // An empty value in any field of any returned validator only adds a warning,
                    // and the flow still goes on to back up the case and pass on the first
                    // validator.
                    if (it.any { it.fields.any { it.value.isEmpty() } }) {
                        // something wasn't validated
                        view()?.showIncompleteValidationResults()
                    }
                    // The case is backed up before the view receives the validator.
                    caseSubject.backup()
                    view()?.onRemoteValidationRetrieved(it.first())
                }, {
                    view()?.showValidationRetrievalError()
                })
    }

    fun createRemoteValidation(types: List<FieldType>) {
        // An empty list of types ends here with an error and makes no remote call.
        if (types.isEmpty()) {
            view()?.showNothingToValidateError()
        } else {
            remoteValidation.createRemoteValidation(caseSubject.latest(), types)
                    .subscribe({
                        view()?.onRemoteValidationCreated(it)
                        caseSubject.backup()
                    }, {
                        view()?.showValidationCreationError()
                    })
        }
    }

    fun getDonorData(caseModel: CaseModel): Single<DonorData> {
        // A response whose donorId is empty becomes an IllegalStateException, so callers handle it
        // on the error path rather than as data.
        return remoteValidation.getDonorData(caseModel).flatMap {
            if (it.donorId.isEmpty()) {
                Single.error<DonorData>(IllegalStateException())
            } else {
                Single.just(it)
            }
        }
    }

    fun writeValidateInfoAuditLog(detail: String) {
        // Only DONOR_SETUP yields VALIDATE_DONOR_INFO, and every other screen is logged as
        // VALIDATE_INFECTIOUS_DISEASE.
        val auditLogType = if (caseSubject.latest().screen == CaseScreen.DONOR_SETUP) {
            AuditLogType.VALIDATE_DONOR_INFO
        } else {
            AuditLogType.VALIDATE_INFECTIOUS_DISEASE
        }
        val log = AuditLog(donorID = caseSubject.latest().donorId, auditLogTypeCode = auditLogType, details = detail)
        auditLogManager.write(log)
    }

    fun updateLastValidatorInformation(validator: Validator) {
        val caseModel = caseSubject.latest()
        // Screens other than these two change no fields, yet notifyChange is still called with the
        // model.
        if (caseSubject.latest().screen == CaseScreen.DONOR_SETUP) {
            caseModel.lastValidatorInitials = validator.initials
            caseModel.lastValidatorName = validator.name
        } else if (caseSubject.latest().screen == CaseScreen.INFECTIOUS_DISEASE) {
            caseModel.lastValidatorInfectiousDiseasesInitials = validator.initials
            caseModel.lastValidatorInfectiousDiseasesName = validator.name
        }
        caseSubject.notifyChange(caseModel)
    }
}
