/*
 * Builds and refreshes the per-field validation models for a CaseModel. create looks up the latest
 * validator for the field type and takes that validator's entry for the type as the validation
 * text. It then builds a StringValidation, IntValidation or DateValidation seeded with the case's
 * current source value. update runs later against existing models and rewrites only the sources
 * that no longer match the case.
 */
package org.pelvenix.ett.app.validation.viewmodel

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.ValidatorField
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.toIntIfEmpty
import org.pelvenix.ett.app.validation.ValidationChangedListener

class ValidationViewModelFactory {

    fun create(changedListener: ValidationChangedListener, caseModel: CaseModel, type: FieldType): ValidationModel {
        val validator = caseModel.getLatestValidatorForFieldType(type)
        // If there is no validator, or it has no field for this type, a default ValidatorField is
        // used, and its value becomes the validation text.
        val validatorField = getValidatorField(validator, type)
        val validationString = validatorField.value

        val infectiousDisease =  caseModel.getInfectiousDisease(type)
        // This is computed for every type but used only by the eight disease types. With no
        // disease entry for the type, BLANK's code is used.
        val infectiousDiseaseValue = (infectiousDisease?.valueCode ?: InfectiousDiseaseValue.BLANK).code

        // This when is used as an expression with no else branch, so it must cover every
        // FieldType, and a new type needs a branch here.
        return when(type) {
            FieldType.DONOR_ID -> StringValidation(changedListener, caseModel.donorId, validationString, validator, type)
            FieldType.HIGH_RISK -> IntValidation(changedListener, caseModel.highRisk.code, toIntIfEmpty(validationString), validator, type)
            FieldType.HIV_AG_AB_COMBO,
            FieldType.ANTI_HIV_I_II,
            FieldType.HCV_NAT,
            FieldType.HIV_NAT,
            FieldType.ANTI_HCV,
            FieldType.ANTI_HBC,
            FieldType.HBV_NAT,
            FieldType.HBSAG -> IntValidation(changedListener, infectiousDiseaseValue, toIntIfEmpty(validationString), validator, type)
            FieldType.ABO -> IntValidation(changedListener, caseModel.abo.code, toIntIfEmpty(validationString), validator, type)
            FieldType.DOB -> DateValidation(changedListener, caseModel.dob.getAsDateString(), validationString, validator, type)
            FieldType.LOCAL_ID -> StringValidation(changedListener, caseModel.localId, validationString, validator, type)
            FieldType.DONOR_INITIALS -> StringValidation(changedListener, caseModel.donorInitials, validationString, validator, type)
        }
    }

    private fun getValidatorField(validator: Validator?, type: FieldType): ValidatorField {
        // If several fields share the type, the first one is used.
        return validator?.fields?.firstOrNull({it.fieldType == type}) ?: ValidatorField()
    }

    /**
     * For each requested type, every model of that type has its source overwritten from the case
     * wherever the two differ. Validation text, state and validator are left as they are.
     */
    fun update(validationModels: List<ValidationModel>, caseModel: CaseModel, types: List<FieldType>) {
        for (type in types) {
            for (vmForField in validationModels) {
                if (vmForField.fieldType != type) continue
                val source = vmForField.source
                // Only HIGH_RISK, ABO, DOB, LOCAL_ID, DONOR_INITIALS and the eight disease types
                // are handled here, so DONOR_ID sources are never refreshed.
                when (type) {
                    FieldType.HIGH_RISK -> {
                        if (source != caseModel.highRisk.description) {
                            vmForField.source = caseModel.highRisk.code.toString()
                        }
                    }
                    FieldType.ABO -> {
                        // ABO is compared as an Int against abo.code and written back as that
                        // code's string.
                        if (toIntIfEmpty(source) != caseModel.abo.code) {
                            vmForField.source = caseModel.abo.code.toString()
                        }
                    }
                    FieldType.DOB -> {
                        // DOB is compared in its formatted date string form, the same form create
                        // seeds it with.
                        val sourceDate = caseModel.dob.getAsDateString()
                        if (source != sourceDate) {
                            vmForField.source = sourceDate
                        }
                    }
                    FieldType.LOCAL_ID -> {
                        if (source != caseModel.localId) {
                            vmForField.source = caseModel.localId
                        }
                    }
                    FieldType.DONOR_INITIALS -> {
                        if (source != caseModel.donorInitials) {
                            vmForField.source = caseModel.donorInitials
                        }
                    }
                    FieldType.HIV_AG_AB_COMBO,
                    FieldType.ANTI_HIV_I_II,
                    FieldType.HCV_NAT,
                    FieldType.HIV_NAT,
                    FieldType.ANTI_HCV,
                    FieldType.ANTI_HBC,
                    FieldType.HBV_NAT,
                    FieldType.HBSAG -> {
                        val infectiousDisease = caseModel.getInfectiousDisease(type)
                        // Unlike create, a missing disease entry leaves the source unchanged
                        // instead of falling back to BLANK.
                        if (infectiousDisease != null) {
                            val infectiousDiseaseValue = infectiousDisease.valueCode
                            if (source != infectiousDiseaseValue.description) {
                                vmForField.source = infectiousDiseaseValue.code.toString()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
