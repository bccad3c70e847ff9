/*
 * Keeps the shared case model in step with on-device validation and manual edits, and writes an
 * audit log entry for each. A session runs start, then any number of onValidationChanged calls,
 * then end. Between start and end, a copy of the chosen validator sits in the case's validator
 * list and collects one ValidatorField per field type. onSourceChanged writes an edited value into
 * the matching case property or infectious disease entry. Every method that changes the case calls
 * caseSubject.notifyChange, so observers see the new state.
 */
package org.pelvenix.ett.app.validation.interactor

import java.util.Date
import java.util.Locale

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.InfectiousDisease
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.extensions.defaultOrValue
import org.pelvenix.ett.app.utils.extensions.toIntIfEmpty
import org.pelvenix.ett.app.validation.ValidationChangedListener
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

/**
 * Shares mutable session state across calls: isValidating and currentValidator are set by start
 * and read until end.
 */
class LocalValidationInteractor(private val auditLogManager: AuditLogManager, private val caseSubject: CaseSubject,
                                schedulerProvider: SchedulerProvider)
    : Interactor(schedulerProvider), ValidationChangedListener {

    /**
     * True only between start and end; it gates onValidationChanged and stops start from nesting.
     */
    private var isValidating = false
    /**
     * The copy made in start, which is the same object that start adds to the case's validator
     * list, so later field edits show through the case.
     */
    private var currentValidator: Validator? = null
    /**
     * Every use calls caseSubject.latest() again, so each block below changes whatever object
     * latest() returns at that moment.
     */
    private val caseModel get() = caseSubject.latest()

    /**
     * Appends the model's validator to a fresh list and reassigns it; the !! throws if the model
     * has no validator.
     */
    override fun updateCaseWithModel(validationModel: ValidationModel) {
        caseModel.validators = caseModel.validators.toMutableList().apply {
            add(validationModel.validator!!)
        }.toList()
        caseSubject.notifyChange(caseModel)
    }

    /**
     * Writes the edited source value into the case by field type, then notifies observers once at
     * the end. An audit entry is written only when sourceHasFocus is true.
     */
    override fun onSourceChanged(sourceHasFocus: Boolean, validationModel: ValidationModel) {

        // An unvalidated source change drops this field from every validator
        if (validationModel.validator == null) {
            caseModel.validators.forEach { validator ->
                validator.fields = validator.fields.toMutableList().apply {
                    removeAll { it.fieldType == validationModel.fieldType }
                }.toList()
            }
        }

        // DONOR_ID is logged but never stored on the case; the else branch treats every other
        // field type as an infectious disease result.
        when (validationModel.fieldType) {
            FieldType.LOCAL_ID -> {
                caseModel.run {
                    localId = validationModel.source
                    // Each branch also passes the current source tag, MANUAL and the focus flag to
                    // defaultOrValue to set the source tag.
                    localIdSource = defaultOrValue(localIdSource, FieldSource.MANUAL) { sourceHasFocus }
                }.also {
                    logManualEntry(sourceHasFocus, validationModel, FieldType.LOCAL_ID)
                }
            }
            FieldType.DONOR_INITIALS -> {
                caseModel.run {
                    donorInitials = validationModel.source
                    donorInitialsSource = defaultOrValue(donorInitialsSource, FieldSource.MANUAL) { sourceHasFocus }
                }.also {
                    logManualEntry(sourceHasFocus, validationModel, FieldType.DONOR_INITIALS)
                }
            }
            FieldType.DOB -> {
                caseModel.run {
                    dob = DTUtils.convertStringToDate(validationModel.source)
                    dobSource = defaultOrValue(dobSource, FieldSource.MANUAL) { sourceHasFocus }
                }.also {
                    logManualEntry(sourceHasFocus, validationModel, FieldType.DOB)
                }
            }
            FieldType.DONOR_ID -> {
                logManualEntry(sourceHasFocus, validationModel, FieldType.DONOR_ID)
            }
            FieldType.ABO -> {
                caseModel.run {
                    abo = ABO.fromCode(validationModel.source.toIntIfEmpty())
                    aboSource = defaultOrValue(aboSource, FieldSource.MANUAL) { sourceHasFocus }
                }.also {
                    logManualEntry(sourceHasFocus, validationModel, FieldType.ABO)
                }
            }
            FieldType.HIGH_RISK -> {
                caseModel.run {
                    highRisk = HighRisk.fromCode(validationModel.source.toIntIfEmpty())
                    highRiskSource = defaultOrValue(highRiskSource, FieldSource.MANUAL) { sourceHasFocus }
                }.also {
                    logManualEntry(sourceHasFocus, validationModel, FieldType.HIGH_RISK)
                }
            }
            else -> {
                validationModel.run {
                    // Looks up the case's entry for this field type; if there is none, it creates
                    // one and appends it, so each type gets at most one entry from this path.
                    var disease = caseModel.getInfectiousDisease(fieldType)
                    if (disease == null) {
                        disease = InfectiousDisease(fieldType)
                        caseModel.infectiousDiseases = caseModel.infectiousDiseases
                                .toMutableList().apply {
                                    add(disease!!)
                                }.toList()
                    }
                    // Sets the type, the decoded value and the label on the existing or new entry.
                    disease!!.run {
                        this.typeCode = validationModel.fieldType
                        this.valueCode = InfectiousDiseaseValue
                                .fromCode(validationModel.source
                                        .toIntIfEmpty())
                        this.label = validationModel.label
                    }
                    logManualEntry(sourceHasFocus, validationModel, disease!!.typeCode)
                }
            }
        }
        // Notifies even when only the validator fields were pruned or a DONOR_ID edit was logged.
        caseSubject.notifyChange(caseModel)
    }

    /**
     * Builds a "<name> as <value> by <validator name> locally" entry. The log type is donor-info
     * validation on the DONOR_SETUP screen and infectious-disease validation on any other screen.
     */
    private fun logValidationEntry(validationModel: ValidationModel, fieldType: FieldType) {
        val auditLogType =
                if (caseModel.screen == CaseScreen.DONOR_SETUP) {
                    AuditLogType.VALIDATE_DONOR_INFO
                } else {
                    AuditLogType.VALIDATE_INFECTIOUS_DISEASE
                }

        val name = when (fieldType) {
            FieldType.HIGH_RISK -> {
                "High Risk"
            }
            FieldType.DOB -> {
                "DOB"
            }
            else -> {
                fieldType.description
            }
        }

        // Coded fields are logged by description, not raw code: for ABO, the source is turned into
        // an int and mapped through ABO.fromCode. Free text such as initials is logged as typed.
        val specificValue = when {
            fieldType == FieldType.ABO -> {
                ABO.fromCode(validationModel.source.toIntIfEmpty()).description
            }
            fieldType == FieldType.HIGH_RISK -> {
                HighRisk.fromCode(validationModel.source.toIntIfEmpty()).description
            }
            fieldType.isForInfectiousDisease() -> {
                InfectiousDiseaseValue.fromCode(validationModel.source.toIntIfEmpty()).description
            }
            else -> {
                validationModel.source
            }
        }

        auditLogManager.write(AuditLog(donorID = caseModel.donorId, validationFieldTypeCode = fieldType,
                auditLogTypeCode = auditLogType, details = String.format(Locale.getDefault(), "%s as %s by %s locally", name,
                specificValue, currentValidator?.name)))
    }

    /**
     * Acts only during a session and only when the model says its validator should be updated. It
     * attaches the session validator to the model and then adds or updates that validator's field
     * for this type.
     */
    override fun onValidationChanged(validationModel: ValidationModel, isValidated: Boolean) {
        if (isValidating && validationModel.shouldUpdateValidator()) {
            validationModel.validator = currentValidator!!
            // Reuses an existing field of the same type, so repeat calls overwrite the value
            // instead of adding duplicates.
            var field = currentValidator!!.fields.firstOrNull {
                it.fieldType == validationModel.fieldType
            }

            if (field == null) {
                field = ValidatorField(fieldType = validationModel.fieldType, value = validationModel.validation)
                currentValidator!!.fields = currentValidator!!.fields.toMutableList().apply {
                    add(field)
                }.toList()
            } else {
                field.value = validationModel.validation
                field.fieldType = validationModel.fieldType
            }

            // The field value is stored whether or not the field is validated; only validated
            // changes are audited.
            if (isValidated) {
                logValidationEntry(validationModel, field.fieldType)
            }
        }
    }

    /**
     * Calling start again while a session is open does nothing, so the second validator is not
     * added.
     */
    override fun start(validator: Validator) {
        if (!isValidating) {
            isValidating = true
            // The copy is what gets mutated and added to the case, so the passed-in validator is
            // left unchanged.
            currentValidator = validator.copy()
            caseModel.validators = caseModel.validators.toMutableList().apply {
                add(currentValidator!!)
            }.toList()
            caseSubject.notifyChange(caseModel)
        }
    }

    /**
     * Stamps the session validator with the current time as its validation time; currentValidator
     * is kept, not cleared.
     */
    override fun end() {
        if (isValidating) {
            isValidating = false
            currentValidator!!.validationUtcDateTime = Date()
            caseSubject.notifyChange(caseModel)
        }
    }

    /**
     * Same naming and value decoding as logValidationEntry, but with manual-entry log types and
     * the text "<name> changed to <value>".
     */
    private fun logManualEntry(sourceHasFocus: Boolean, validationModel: ValidationModel, fieldType: FieldType) {
        // Focus marks a change typed by the user, so programmatic updates to the source are not
        // audited.
        if (sourceHasFocus) {
            val auditLogType =
                    if (caseModel.screen == CaseScreen.DONOR_SETUP) {
                        AuditLogType.MANUALLY_ENTER_DONOR_INFO
                    } else {
                        AuditLogType.MANUALLY_ENTER_INFECTIOUS_DISEASE_RESULTS
                    }

            val name = when (fieldType) {
                FieldType.HIGH_RISK -> {
                    "High Risk"
                }
                FieldType.DOB -> {
                    "DOB"
                }
                else -> {
                    fieldType.description
                }
            }

            val specificValue = when {
                fieldType == FieldType.ABO -> {
                    ABO.fromCode(validationModel.source.toIntIfEmpty()).description
                }
                fieldType == FieldType.HIGH_RISK -> {
                    HighRisk.fromCode(validationModel.source.toIntIfEmpty()).description
                }
                fieldType.isForInfectiousDisease() -> {
                    InfectiousDiseaseValue.fromCode(validationModel.source.toIntIfEmpty()).description
                }
                else -> {
                    validationModel.source
                }
            }

            auditLogManager.write(AuditLog(donorID = caseModel.donorId, validationFieldTypeCode = fieldType,
                    auditLogTypeCode = auditLogType,
                    details = String.format(Locale.getDefault(), "%s changed to %s", name, specificValue)))
        }
    }
}
